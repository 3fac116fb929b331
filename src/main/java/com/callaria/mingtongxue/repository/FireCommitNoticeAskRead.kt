/*
 * Marks a notice question as read through NetworkRequest, logging the request and the response,
 * and emits one Result whose failure branch hides the underlying exception.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.request.NoticeAskReadRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

// 提交通知问题的已读
suspend fun LiveDataScope<Result<ApiResult<Any>>>.fireCommitNoticeAskRead(data: NoticeAskReadRequest) {
    // The Result is built inside the try while emit stays outside it, so an exception thrown while
    // emitting is not turned into the fixed failure message.
    val result: Result<ApiResult<Any>> = try {
        mingApiLog("api: commitNoticeAskRead request data: $data")
        val response = NetworkRequest.commitNoticeAskRead(data)
        mingApiLog("api: commitNoticeAskRead response data: $response")
        Result.success(response)
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        Result.failure(RuntimeException("网络不畅，请稍后再试"))
    }
    emit(result)
}
