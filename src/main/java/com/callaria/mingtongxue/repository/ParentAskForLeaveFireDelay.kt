/*
 * Sends a parent's leave request through NetworkRequest from inside a LiveData builder block, logs
 * the request and the response, and emits exactly one value each time it is called.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.request.AskLeaveRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.parentAskForLeave(askLeaveRequest: AskLeaveRequest) {
    val result = try {
        mingApiLog("api: parentAskForLeave request data: $askLeaveRequest")
        val data = NetworkRequest.parentAskForLeave(askLeaveRequest)
        mingApiLog("api: parentAskForLeave response data: $data")
        data
    } catch (e: Exception) {
        // Any Exception thrown by the call or by the logging around it ends up here, so the block
        // does not fail.
        mingErrorLog("fire: ${e.message}")
        // fallback value carrying the network error message
        errorResult("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
    // The emit always wraps the value in Result.success, so observers can spot a failed call only
    // by the fallback's contents, never by Result.isFailure.
    emit(Result.success(result))
}
