package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.request.TeacherRemindRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Uses the same TeacherRemindRequest type as teacherSendRemind but calls the reply endpoint. A
 * request exception is logged and replaced by errorResult's result.
 */
suspend fun LiveDataScope<Result<ApiResult<Any>>>.teacherSendRemindReply(data: TeacherRemindRequest){
    val resultData = try {
        mingApiLog("api: teacherSendRemindReply request data: $data")
        val response = NetworkRequest.teacherSendRemindReply(data)
        mingApiLog("api: teacherSendRemindReply response data: $response")
        response
    } catch (e:Exception){
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }

    // Exactly one emission per call. Result.success wraps either the response or the catch-branch
    // value.
    emit(Result.success(resultData))

}
