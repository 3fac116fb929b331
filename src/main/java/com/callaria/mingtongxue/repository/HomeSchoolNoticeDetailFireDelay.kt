/*
 * Loads one home-school notice's detail by ID inside a LiveData builder and emits a single value:
 * the network response or, if the request throws, a fallback from errorResult that holds a
 * user-facing network message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.TeacherNoticeDetailResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<TeacherNoticeDetailResponse>>>.homeSchoolNoticeDetailFireDelay(noticeId: String) {
    val responseData = try {
        mingApiLog("api: getHomeSchoolNoticeDetail request data: "+noticeId)
        val response = NetworkRequest.getHomeSchoolNoticeDetail(noticeId)
        mingApiLog("api: getHomeSchoolNoticeDetail response data: "+response)
        response
    }catch (e: Exception) {
        mingErrorLog("fire: "+e.message)
        errorResult<TeacherNoticeDetailResponse>("网络不畅，请稍后再试")
    }
    // Failures are also wrapped in Result.success, so observers must check the ApiResult rather
    // than Result.isFailure.
    emit(Result.success(responseData))
}
