package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Any>.teacherDeleteNotice(noticeId:String){
    // Both branches yield a value, so resultData is either the request's response or what r1_2.n
    // returns; a request exception never leaves this function.
    val resultData = try {
        mingApiLog("api: teacherDeleteNotice request data: $noticeId")
        val response = NetworkRequest.teacherDeleteNotice(noticeId)
        mingApiLog("api: teacherDeleteNotice response data: $response")
        response
    } catch (e:Exception){
        mingErrorLog("fire: ${e.message}")
        r1_2.n("网络不畅，请稍后再试")
    }

    emit(Result.success(resultData))
}
