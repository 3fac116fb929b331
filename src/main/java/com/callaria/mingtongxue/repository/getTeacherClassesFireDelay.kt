/*
 * Loads the class list for one teacher id and emits it into the LiveData scope as a single success
 * or failure Result.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.TeacherClassResponse
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun getTeacherClassesFireDelay(
    emitter: LiveDataScope<Result<ApiResult<List<TeacherClassResponse>>>>,
    teacherId: String
) {
    emitter.emit(
        try {
            mingApiLog("api: getTeacherClasses request data: $teacherId")
            // Any Exception thrown here is caught below, so the caller of this function never sees
            // it.
            val response = NetworkRequest.getTeacherClasses(teacherId)
            mingApiLog("api: getTeacherClasses response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            // Every failure carries the same message, so UI code cannot tell failure causes apart
            // by message.
            Result.failure<ApiResult<List<TeacherClassResponse>>>(RuntimeException("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"))
        }
    )
}
