package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.request.AskLordRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.k_2

/**
 * The request and the response are both logged before the result is emitted.
 */
suspend fun i0_2.askLordFireDelay(data: AskLordRequest) {
    val result = try {
        mingApiLog("api: askLord request data: $data")
        val apiResult = NetworkRequest.askLord(data)
        mingApiLog("api: askLord response data: $apiResult")
        apiResult
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // The r1_2.n value replaces the response on any Exception, keeping one emit per call.
        r1_2.n("网络不畅，请稍后再试")
    }

    (this as j0_2).a(k_2(result))
}
