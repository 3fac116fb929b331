package com.callaria.mingtongxue.repository

import androidx.lifecycle.i0_2
import androidx.lifecycle.j0_2

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import te.k_2

//查学校下的所有年级
suspend fun findGradesBySchoolId(liveData: i0_2, schoolId: String) {
    // Errors are caught here rather than rethrown, so callers learn of failure only through
    // liveData.
    val result = try {
        // Whether a token exists is logged; the token itself never is.
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: findGradesBySchoolId request data: $schoolId")
        val response = NetworkRequest.findSchoolGradeClassById(schoolId)
        mingApiLog("api: findGradesBySchoolId response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        r1_2.n("网络不畅，请稍后再试")
    }
    (liveData as j0_2).a(k_2(result))
}
