package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.request.ApplyAskRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.k_2

/**
 * Any Exception from the call is logged, then the r1_2.n value stands in as the result.
 */
suspend fun i0_2.agreeBindAskFireDelay(data: ApplyAskRequest) {
    val result = try {
        mingApiLog("api: agreeBindAsk request data: $data")
        val apiResult = NetworkRequest.agreeBindAsk(data)
        mingApiLog("api: agreeBindAsk response data: $apiResult")
        apiResult
    } catch (e: Exception) {
        // Only the message is logged, not the stack trace.
        mingErrorLog("fire: ${e.message}")
        r1_2.n("网络不畅，请稍后再试")
    }

    (this as j0_2).a(k_2(result))
}
