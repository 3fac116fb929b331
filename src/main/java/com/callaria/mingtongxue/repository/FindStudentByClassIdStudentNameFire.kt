/*
 * Calls the find-student endpoint with a class ID and student name, then emits the outcome into a
 * LiveData scope. Both success and failure leave as Result.success. A network exception is logged
 * and replaced by errorResult with a fixed message, so observers must inspect the ApiResult rather
 * than the Result.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

const val findStudentByClassIdStudentName: String = "findStudentByClassIdStudentName"
/**
 * Exceptions never reach the caller. The single emit runs only after the try expression has
 * produced either the server response or the error result.
 */
suspend fun findStudentByClassIdStudentNameFire(scope: LiveDataScope<Result<ApiResult<List<WillBindStudent>>>>, classId: String, studentName: String) {
    var response =
        try {
            // The token itself is never written to the log
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "***"}")
            mingApiLog("api: ${findStudentByClassIdStudentName} request data: ${classId}, ${studentName}")
            val response = NetworkRequest.findStudent(classId, studentName)
            mingApiLog("api: ${findStudentByClassIdStudentName} response data: ${response}")
            response
        } catch (err: Exception) {
            mingErrorLog("fire: ${err.message}")
            errorResult("网络不畅，请稍后再试")
        }
    scope.emit(Result.success(response))
}
