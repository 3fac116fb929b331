/*
 * Sends a homework question reply to the server from inside a liveData builder and emits exactly
 * one Result: a success carrying the ApiResult, or a failure carrying a generic message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskReplyRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * 提交作业问题的回复
 */
suspend fun LiveDataScope<Result<ApiResult<Any>>>.fireCommitHomeWorkAskReply(data: HomeWorkAskReplyRequest) {
    val result: Result<ApiResult<Any>> = try {
        mingApiLog("api: commitHomeWorkAskReply request data: $data")
        val response = NetworkRequest.commitHomeWorkAskReply(data)
        mingApiLog("api: commitHomeWorkAskReply response data: $response")
        // The ApiResult is wrapped as it arrives, so any response that does not throw, including
        // one with a server-side error code, still reaches observers as a success.
        Result.success(response)
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        Result.failure(RuntimeException("网络不畅，请稍后再试"))
    }
    emit(result)
}
