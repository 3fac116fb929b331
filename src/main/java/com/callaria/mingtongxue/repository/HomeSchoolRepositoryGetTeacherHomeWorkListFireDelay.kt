package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.TeacherHomeWorkResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Both paths end at the call to emit, so it runs once whenever this function returns.
 */
suspend fun LiveDataScope<Result<PageListResult<TeacherHomeWorkResponse>>>.getTeacherHomeWorkList(data: Pair<String, Int>) {
    val result = try {
        // Logged before the call so the request data still shows when the call throws.
        mingApiLog("api: getTeacherHomeWorkList request data: $data")
        val response = NetworkRequest.getTeacherHomeWorkList(data)
        mingApiLog("api: getTeacherHomeWorkList response data: $response")
        response
    } catch (e: Exception) {
        // Any failure is handed on as a generic network error
        mingErrorLog("fire: ${e.message}")
        PageListResult<TeacherHomeWorkResponse>(msg = "\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
    emit(Result.success(result))
}
