/*
 * Fetches an integer-valued ApiResult for one student id and emits it as a Result, turning any
 * thrown Exception into a failure with a fixed message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun getStudentShellFireDelay(
    emitter: LiveDataScope<Result<ApiResult<Int>>>,
    studentId: String
) {
    // emit is reached only after the request completes or fails, so observers see one value per
    // call.
    emitter.emit(
        try {
            mingApiLog("api: getStudentShell request data: $studentId")
            val response = NetworkRequest.getStudentShell(studentId)
            mingApiLog("api: getStudentShell response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure<ApiResult<Int>>(RuntimeException("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"))
        }
    )
}
