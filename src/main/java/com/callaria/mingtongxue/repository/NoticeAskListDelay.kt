package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.h_2

internal suspend fun LiveDataScope<Result<Any>>.fireNoticeAskList(data: h_2) {
    var result: Any
    try {
        mingApiLog("api: getNoticeAskList request data: $data")
        val networkResponse = NetworkRequest.getNoticeAskList(data)
        result = networkResponse
        mingApiLog("api: getNoticeAskList response data: $result")
    } catch (e: Exception) {
        // Any exception, even one thrown while logging the request, ends here; only its message is
        // logged, and the r1_2.n value replaces the response.
        mingErrorLog("fire: ${e.message}")
        result = r1_2.n("网络不畅，请稍后再试")
    }
    emit(Result.success(result))
}
