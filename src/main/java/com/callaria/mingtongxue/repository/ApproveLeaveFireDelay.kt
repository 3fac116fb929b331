package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.request.ApproveLeaveRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.k_2

/**
 * Receiver must be a j0_2 at runtime; the emit after the try is not guarded.
 */
suspend fun i0_2.approveLeaveFireDelay(data: ApproveLeaveRequest) {
    val result = try {
        mingApiLog("api: approveLeave request data: $data")
        val apiResult = NetworkRequest.approveLeave(data)
        mingApiLog("api: approveLeave response data: $apiResult")
        apiResult
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // Caught failures become this value, so the emit below always runs once.
        r1_2.n("网络不畅，请稍后再试")
    }

    (this as j0_2).a(k_2(result))
}
