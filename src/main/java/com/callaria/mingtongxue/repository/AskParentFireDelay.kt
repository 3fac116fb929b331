package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog
import com.callaria.mingtongxue.viewmodel.homeSchool.AskParentData

import te.k_2

/**
 * Receiver must be a j0_2; an exception thrown by the emit itself is not caught here.
 */
suspend fun i0_2.askParentFireDelay(data: AskParentData) {
    val result = try {
        mingApiLog("api: askParent request data: $data")
        val apiResult = NetworkRequest.askParent(data)
        mingApiLog("api: askParent response data: $apiResult")
        apiResult
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // A failure gives this value instead of rethrowing, so callers always receive a result.
        r1_2.n("网络不畅，请稍后再试")
    }

    (this as j0_2).a(k_2(result))
}
