package com.callaria.mingtongxue.repository

import androidx.lifecycle.j0_2
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog
import te.h_2
import te.k_2

suspend fun j0_2.getTeacherNotices(data: h_2) {
    val result = try {
        mingApiLog("api: getTeacherNotices request data: $data")
        val response = NetworkRequest.getTeacherNotices(data)
        mingApiLog("api: getTeacherNotices response data: $response")
        response
    } catch (e: Exception) {
        // Any failure is handed on as a generic network error
        mingErrorLog("fire: ${e.message}")
        r1_2.n("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
    // Reached on both paths, so a runs once whenever this function returns.
    a(k_2(result))
}
