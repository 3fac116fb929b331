package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.request.TeacherRemindRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Uses the same TeacherRemindRequest type as teacherSendRemind but calls the reply endpoint. A
 * request exception is logged and replaced by r1_2.n's result.
 */
suspend fun LiveDataScope<Any>.teacherSendRemindReply(data: TeacherRemindRequest){
    val resultData = try {
        mingApiLog("api: teacherSendRemindReply request data: $data")
        val response = NetworkRequest.teacherSendRemindReply(data)
        mingApiLog("api: teacherSendRemindReply response data: $response")
        response
    } catch (e:Exception){
        mingErrorLog("fire: ${e.message}")
        r1_2.n("网络不畅，请稍后再试")
    }

    // Exactly one emission per call. Result.success wraps either the response or the catch-branch
    // value.
    emit(Result.success(resultData))

}
