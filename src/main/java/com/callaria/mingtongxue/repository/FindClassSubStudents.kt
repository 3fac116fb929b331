/*
 * Fetches every student under one class id and emits the server's ApiResult of SubStudentsResponse
 * into the caller's LiveData scope.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.SubStudentsResponse
import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

//查班下的所有学生
suspend fun findClassSubStudents(liveData: LiveDataScope<Result<ApiResult<SubStudentsResponse>>>, classId: String) {
    val result = try {
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: findClassSubStudents request data: $classId")
        val response = NetworkRequest.findClassSubStudents(classId)
        mingApiLog("api: findClassSubStudents response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }
    // The value is always wrapped with Result.success, even after a failure, so observers must
    // inspect the ApiResult itself rather than Result.isFailure to detect an error.
    liveData.emit(Result.success(result))
}
