/*
 * Posts a question on a notice and hands the outcome to the enclosing liveData block as a single
 * Result value.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.request.NoticeAskRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.fireCommitNoticeAsk(data: NoticeAskRequest) {
    val result: Result<ApiResult<Any>> = try {
        mingApiLog("api: commitNoticeAsk request data: $data")
        val response = NetworkRequest.commitNoticeAsk(data)
        mingApiLog("api: commitNoticeAsk response data: $response")
        Result.success(response)
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // Every exception, whatever its cause, becomes this one fixed-message RuntimeException.
        // The original is only logged by its message and is not attached as the cause.
        Result.failure(RuntimeException("网络不畅，请稍后再试"))
    }

    emit(result)
}
