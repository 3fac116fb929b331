package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.request.TeacherRemindRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Any Exception from the request is caught, including ones thrown after the request log line. Its
 * message is logged and r1_2.n's result replaces the response.
 */
suspend fun LiveDataScope<Any>.teacherSendRemind(data: TeacherRemindRequest){
    val resultData = try {
        mingApiLog("api: teacherSendRemind request data: $data")
        val response = NetworkRequest.teacherSendRemind(data)
        mingApiLog("api: teacherSendRemind response data: $response")
        response
    } catch (e:Exception){
        mingErrorLog("fire: ${e.message}")
        r1_2.n("网络不畅，请稍后再试")
    }

    // Always emits exactly once. The emitted Result is success even when the catch branch ran.
    emit(Result.success(resultData))

}
