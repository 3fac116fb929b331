/*
 * Submits a parent's reply to a notice by passing a ParentReplyNoticeRequest to
 * NetworkRequest.parentReplyNotice. The ApiResult, or a generic failure on any exception, is
 * emitted once into the LiveData scope.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.request.ParentReplyNoticeRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.parentReplyNotice(data: ParentReplyNoticeRequest) {
    val result = try {
        // String concatenation logs the request object through its toString, so whatever that
        // prints ends up in the API log.
        mingApiLog("api: parentReplyNotice request data: " + data)
        val apiResult = NetworkRequest.parentReplyNotice(data)
        mingApiLog("api: parentReplyNotice response data: " + apiResult)
        Result.success(apiResult)

    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        // The original exception is dropped here, so callers cannot tell a timeout from a parse
        // error. Only the log keeps e.message.
        Result.failure<ApiResult<Any>>(RuntimeException("网络不畅，请稍后再试"))
    }
    emit(result)
}
