/*
 * Queries schools by a student's name and emits the resulting list of SchoolGradeClassName,
 * wrapped in ApiResult and Result.success, into the caller's LiveData scope.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

//返回名下有该名字的学生的所在学校返回，可能重名
suspend fun findSchoolsByStudentName(liveData: LiveDataScope<Result<ApiResult<List<SchoolGradeClassName>>>>, studentName: String) {
    val result = try {
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        // The raw name is logged as request data, unlike the token, which is masked above.
        mingApiLog("api: findSchoolsByStudentName request data: $studentName")
        val response = NetworkRequest.findSchoolsByStudentName (studentName)
        mingApiLog("api: findSchoolsByStudentName response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }
    // Emitting after the try expression gives the observer one value per call, whether the request
    // succeeded or failed.
    liveData.emit(Result.success(result))
}
