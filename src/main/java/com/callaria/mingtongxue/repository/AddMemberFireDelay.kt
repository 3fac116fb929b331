package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.k_2

/**
 * Receiver must be a j0_2; the cast after the try throws otherwise.
 */
suspend fun i0_2.addMemberFireDelay(data: AddMemberRequest) {
    val result = try {
        mingApiLog("api: addMember request data: $data")
        val apiResult = NetworkRequest.addMember(data)
        mingApiLog("api: addMember response data: $apiResult")
        apiResult
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // A failure still yields a value, so a result is always emitted.
        r1_2.n("网络不畅，请稍后再试")
    }

    (this as j0_2).a(k_2(result))
}
