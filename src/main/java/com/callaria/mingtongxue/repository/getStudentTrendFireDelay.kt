/*
 * Sends the student trend request with a pair of strings and emits the ApiResult list as success,
 * or a failure after logging.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.StudentTrendResponse
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun getStudentTrendFireDelay(
    emitter: LiveDataScope<Result<ApiResult<List<StudentTrendResponse>>>>,
    data: Pair<String, String>
) {
    emitter.emit(
        try {
            // The pair is logged through its toString, which shows both strings, for example (a,
            // b).
            mingApiLog("api: getStudentTrend request data: $data")
            val response = NetworkRequest.getStudentTrend(data)
            mingApiLog("api: getStudentTrend response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            // Only e.message is logged; it can be null, which prints "fire: null".
            mingErrorLog("fire: ${e.message}")
            Result.failure<ApiResult<List<StudentTrendResponse>>>(RuntimeException("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"))
        }
    )
}
