package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.OptometryProfessionalDataRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.k_2

//改学生的验光情况
suspend fun editOptometryData(liveData: i0_2, data: OptometryProfessionalDataRequest) {
    // Either the response or the catch branch's value becomes the result, and both are posted
    // below.
    val result = try {
        // Records only whether a bearer token exists, never the token itself.
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: editOptometryData request data: $data")
        val response = NetworkRequest.editOptometryData(data)
        mingApiLog("api: editOptometryData response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        r1_2.n("网络不畅，请稍后再试")
    }
    (liveData as j0_2).a(k_2(result))
}
