package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.LeaveDataResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<PageListResult<LeaveDataResponse>>>.getTeacherLeaveDataUnhandled(data: Pair<String, Int>) {
    val result = try {
        mingApiLog("api: getTeacherLeaveDataUnhandled request data: $data")
        val response = NetworkRequest.getTeacherLeaveDataUnhandled(data)
        // Only reached if the call returned, so failures are logged through mingErrorLog instead.
        mingApiLog("api: getTeacherLeaveDataUnhandled response data: $response")
        response
    } catch (e: Exception) {
        // Any failure is handed on as a generic network error
        mingErrorLog("fire: ${e.message}")
        PageListResult<LeaveDataResponse>(msg = "\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
    // The response and the fallback both go through Result.success before reaching emit.
    emit(Result.success(result))
}
