/*
 * Runs the same single-emission flow for the parent-side notice detail request: it logs the notice
 * ID and the response, and on any Exception it logs the message and substitutes errorResult with a
 * network-trouble message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.TeacherNoticeDetailResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<TeacherNoticeDetailResponse>>>.homeSchoolNoticeDetailParentFireDelay(noticeId: String) {
    val responseData = try {
        mingApiLog("api: getHomeSchoolNoticeDetailParent request data: "+noticeId)
        val response = NetworkRequest.getHomeSchoolNoticeDetailParent(noticeId)
        mingApiLog("api: getHomeSchoolNoticeDetailParent response data: "+response)
        response
    }catch (e: Exception) {
        mingErrorLog("fire: "+e.message)
        // The catch block's last expression becomes responseData, so this fallback reaches the
        // same emit as a real response.
        errorResult<TeacherNoticeDetailResponse>("网络不畅，请稍后再试")
    }
    emit(Result.success(responseData))
}
