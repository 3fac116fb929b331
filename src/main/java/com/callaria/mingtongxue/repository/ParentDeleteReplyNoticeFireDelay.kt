/*
 * Asks NetworkRequest to delete a reply notice by its id inside a LiveData builder, logs both
 * sides of the call, and emits one result per call.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.parentDeleteReplyNotice(replyId: String) {
    val result = try {
        mingApiLog("api: parentDeleteReplyNotice request data: $replyId")
        val data = NetworkRequest.parentDeleteReplyNotice(replyId)
        mingApiLog("api: parentDeleteReplyNotice response data: $data")
        data
    } catch (e: Exception) {
        // A thrown Exception is logged here and swapped for a fallback, including one raised by
        // the logging before the call.
        mingErrorLog("fire: ${e.message}")
        // fallback value carrying the network error message
        errorResult("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }

    // The fallback is also wrapped as success, so callers must inspect the ApiResult rather than
    // the Result.
    emit(Result.success(result))
}
