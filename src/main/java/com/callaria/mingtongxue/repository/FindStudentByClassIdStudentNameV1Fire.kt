/*
 * Follows the same request, log and emit flow as the non-V1 lookup, but it calls
 * NetworkRequest.findStudentByName and yields a list of StudentResponse instead of
 * WillBindStudent.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.StudentResponse
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Tag that identifies this call in the request and response log lines.
 */
const val findStudentByClassIdStudentNameV1: String = "findStudentByClassIdStudentNameV1"
suspend fun findStudentByClassIdStudentNameV1Fire(scope: LiveDataScope<Result<ApiResult<List<StudentResponse>>>>, classId: String, studentName: String) {
    var response =
        try {
            // The token itself is never written to the log
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "***"}")
            mingApiLog("api: ${findStudentByClassIdStudentNameV1} request data: ${classId}, ${studentName}")
            val response = NetworkRequest.findStudentByName(classId, studentName)
            mingApiLog("api: ${findStudentByClassIdStudentNameV1} response data: ${response}")
            response
        } catch (err: Exception) {
            mingErrorLog("fire: ${err.message}")
            // The error result takes the place of the response, so the emit below still runs once
            // and wraps it in Result.success. A failed request is never surfaced as
            // Result.failure.
            errorResult("网络不畅，请稍后再试")
        }
    scope.emit(Result.success(response))
}
