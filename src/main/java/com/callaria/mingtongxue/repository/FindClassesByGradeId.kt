package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.k_2

//查年级下的所有班级
suspend fun findClassesByGradeId(liveData: i0_2, gradeId: String) {
    // A thrown Exception never reaches the caller; the catch branch's value is posted in its
    // place.
    val result = try {
        // Only a placeholder is logged for the token, never its text.
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: findClassesByGradeId request data: $gradeId")
        val response = NetworkRequest.findSchoolGradeClassById(gradeId)
        mingApiLog("api: findClassesByGradeId response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        r1_2.n("网络不畅，请稍后再试")
    }
    (liveData as j0_2).a(k_2(result))
}
