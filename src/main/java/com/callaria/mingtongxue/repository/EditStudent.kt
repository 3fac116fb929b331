package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.ChildRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.k_2

//改学生基础信息
suspend fun editStudent(liveData: i0_2, data: ChildRequest) {
    // A failure still yields a result, so the cast and post below run after both outcomes.
    val result = try {
        // Token presence is logged as a placeholder so the token stays out of logs.
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: editStudent request data: $data")
        val response = NetworkRequest.editStudent(data)
        mingApiLog("api: editStudent response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        r1_2.n("网络不畅，请稍后再试")
    }
    (liveData as j0_2).a(k_2(result))
}
