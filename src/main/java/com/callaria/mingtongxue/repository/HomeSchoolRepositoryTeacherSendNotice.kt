package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.request.TeacherNoticeRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * resultData is typed by both branches together, which is why the scope is LiveDataScope<Any>.
 * Failures are logged before the errorResult fallback.
 */
suspend fun LiveDataScope<Result<ApiResult<Any>>>.teacherSendNotice(data: TeacherNoticeRequest){
    val resultData = try {
        mingApiLog("api: teacherSendNotice request data: $data")
        val response = NetworkRequest.teacherSendNotice(data)
        mingApiLog("api: teacherSendNotice response data: $response")
        response
    } catch (e:Exception){
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }

    // A single emit happens after the try, so observers receive one value whether the request
    // succeeded or threw.
    emit(Result.success(resultData))

}
