package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.h_2

internal suspend fun LiveDataScope<Result<Any>>.fireStudentCommentList(data: h_2) {
    var result: Any
    try {
        mingApiLog("api: getStudentCommentList request data: $data")
        val networkResponse = NetworkRequest.getStudentCommentList(data)
        result = networkResponse
        mingApiLog("api: getStudentCommentList response data: $result")
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // The fallback becomes the result and is emitted as a success below, so callers get
        // exactly one value either way, never an exception.
        result = r1_2.n("网络不畅，请稍后再试")
    }
    emit(Result.success(result))
}
