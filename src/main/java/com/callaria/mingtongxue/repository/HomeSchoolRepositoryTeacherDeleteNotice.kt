package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.teacherDeleteNotice(noticeId:String){
    // Both branches yield a value, so resultData is either the request's response or what errorResult
    // returns; a request exception never leaves this function.
    val resultData = try {
        mingApiLog("api: teacherDeleteNotice request data: $noticeId")
        val response = NetworkRequest.teacherDeleteNotice(noticeId)
        mingApiLog("api: teacherDeleteNotice response data: $response")
        response
    } catch (e:Exception){
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }

    emit(Result.success(resultData))
}
