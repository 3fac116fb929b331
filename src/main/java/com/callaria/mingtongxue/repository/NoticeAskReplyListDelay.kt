package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.h_2

internal suspend fun LiveDataScope<Result<Any>>.fireNoticeAskReplyList(data: h_2) {
    var result: Any
    try {
        mingApiLog("api: getNoticeAskReplyList request data: $data")
        val networkResponse = NetworkRequest.getNoticeAskReplyList(data)
        result = networkResponse
        mingApiLog("api: getNoticeAskReplyList response data: $result")
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        result = r1_2.n("网络不畅，请稍后再试")
    }
    // Observers get Result.success whether the call worked or not, so checking isFailure never
    // detects a failed request; inspect the emitted value instead.
    emit(Result.success(result))
}
