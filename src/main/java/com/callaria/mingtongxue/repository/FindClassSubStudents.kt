package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.k_2

//查班下的所有学生
suspend fun findClassSubStudents(liveData: i0_2, classId: String) {
    // liveData must be a j0_2, or the cast below throws ClassCastException after the request has
    // already run.
    val result = try {
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: findClassSubStudents request data: $classId")
        val response = NetworkRequest.findClassSubStudents(classId)
        mingApiLog("api: findClassSubStudents response data: $response")
        response
    } catch (e: Exception) {
        // e.message can be null, which prints as "fire: null".
        mingErrorLog("fire: ${e.message}")
        r1_2.n("网络不畅，请稍后再试")
    }
    (liveData as j0_2).a(k_2(result))
}
