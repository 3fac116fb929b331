/*
 * Submits a reply on a notice and emits one Result into its LiveDataScope, following the same log,
 * call, wrap and emit steps as the other commit helpers in this package.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.request.NoticeAskReplyRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

// 提交通知的回复
suspend fun LiveDataScope<Result<ApiResult<Any>>>.fireCommitNoticeAskReply(data: NoticeAskReplyRequest) {
    val result: Result<ApiResult<Any>> = try {
        mingApiLog("api: commitNoticeAskReply request data: $data")
        val response = NetworkRequest.commitNoticeAskReply(data)
        mingApiLog("api: commitNoticeAskReply response data: $response")
        Result.success(response)
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        Result.failure(RuntimeException("网络不畅，请稍后再试"))
    }

    // Both paths reach emit, so each call gives an observer of the liveData exactly one value,
    // either the success or the generic failure.
    emit(result)
}
