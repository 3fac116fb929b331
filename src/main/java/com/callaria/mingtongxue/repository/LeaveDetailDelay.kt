/*
 * Loads the leave detail for a notice id within a LiveData builder, emitting exactly one
 * Result.success whose value is either the network response or a fallback.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.TeacherLeaveDataResponse

import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

internal suspend fun LiveDataScope<Result<ApiResult<TeacherLeaveDataResponse>>>.fireLeaveDetail(noticeId: String) {
    var result: ApiResult<TeacherLeaveDataResponse>
    try {
        mingApiLog("api: getLeaveDetail request data: $noticeId")
        val networkResponse = NetworkRequest.getLeaveDetail(noticeId)
        result = networkResponse
        mingApiLog("api: getLeaveDetail response data: $result")
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        result = errorResult<TeacherLeaveDataResponse>("网络不畅，请稍后再试")
    }
    // Both paths reach this line, so each call emits once; a Throwable that is not an Exception
    // skips the catch and nothing is emitted.
    emit(Result.success(result))
}
