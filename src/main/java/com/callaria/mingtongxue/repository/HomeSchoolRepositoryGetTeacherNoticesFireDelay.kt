package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.TeacherNoticeResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<PageListResult<TeacherNoticeResponse>>>.getTeacherNotices(data: Pair<String, Int>) {
    val result = try {
        mingApiLog("api: getTeacherNotices request data: $data")
        val response = NetworkRequest.getTeacherNotices(data)
        mingApiLog("api: getTeacherNotices response data: $response")
        response
    } catch (e: Exception) {
        // Any failure is handed on as a generic network error
        mingErrorLog("fire: ${e.message}")
        PageListResult<TeacherNoticeResponse>(msg = "\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
    // Reached on both paths, so emit runs once whenever this function returns.
    emit(Result.success(result))
}
