/*
 * Calls NetworkRequest.getTeacherLeaveDataHandled with the given pair, logs the request and the
 * response, and emits the result into the LiveData scope; if the call throws, a message-only
 * PageListResult is emitted instead.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.LeaveDataResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<PageListResult<LeaveDataResponse>>>.getTeacherLeaveDataHandled(data: Pair<String, Int>) {
    val result = try {
        mingApiLog("api: getTeacherLeaveDataHandled request data: $data")
        val response = NetworkRequest.getTeacherLeaveDataHandled(data)
        mingApiLog("api: getTeacherLeaveDataHandled response data: $response")
        response
    } catch (e: Exception) {
        // Any failure is handed on as a generic network error
        mingErrorLog("fire: ${e.message}")
        // Only msg is set here, so every other field keeps its constructor default.
        PageListResult<LeaveDataResponse>(msg = "\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
    // A failure is also wrapped in Result.success, so observers must check msg, not isFailure, to
    // see it.
    emit(Result.success(result))
}
