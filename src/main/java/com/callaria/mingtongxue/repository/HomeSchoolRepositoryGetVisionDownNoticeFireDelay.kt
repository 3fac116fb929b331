package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.HomeNoticeSchoolResponse
import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Takes no request data, so the request log line ends empty.
 */
suspend fun LiveDataScope<Result<ApiResult<List<HomeNoticeSchoolResponse>>>>.getVisionDownNotice() {
    val result = try {
        mingApiLog("api: getVisionDownNotice request data: ")
        val response = NetworkRequest.getVisionDownNotice()
        mingApiLog("api: getVisionDownNotice response data: $response")
        response
    } catch (e: Exception) {
        // Any failure is handed on as a generic network error
        mingErrorLog("fire: ${e.message}")
        errorResult("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
    // Both paths end here, so emit runs once whenever this function returns.
    emit(Result.success(result))
}
