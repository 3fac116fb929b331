package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.request.TeacherRemindRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Any Exception from the request is caught, including ones thrown after the request log line. Its
 * message is logged and errorResult's result replaces the response.
 */
suspend fun LiveDataScope<Result<ApiResult<Any>>>.teacherSendRemind(data: TeacherRemindRequest){
    val resultData = try {
        mingApiLog("api: teacherSendRemind request data: $data")
        val response = NetworkRequest.teacherSendRemind(data)
        mingApiLog("api: teacherSendRemind response data: $response")
        response
    } catch (e:Exception){
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }

    // Always emits exactly once. The emitted Result is success even when the catch branch ran.
    emit(Result.success(resultData))

}
