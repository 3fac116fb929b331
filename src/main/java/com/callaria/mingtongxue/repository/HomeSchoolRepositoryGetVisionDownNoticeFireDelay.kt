package com.callaria.mingtongxue.repository

import androidx.lifecycle.j0_2
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog
import te.k_2

/**
 * Takes no request data, so the request log line ends empty.
 */
suspend fun j0_2.getVisionDownNotice() {
    val result = try {
        mingApiLog("api: getVisionDownNotice request data: ")
        val response = NetworkRequest.getVisionDownNotice()
        mingApiLog("api: getVisionDownNotice response data: $response")
        response
    } catch (e: Exception) {
        // Any failure is handed on as a generic network error
        mingErrorLog("fire: ${e.message}")
        r1_2.n("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }
    // Both paths end here, so a runs once whenever this function returns.
    a(k_2(result))
}
