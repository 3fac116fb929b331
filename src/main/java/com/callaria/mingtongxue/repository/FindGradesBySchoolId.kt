/*
 * Looks up the grades under a school id and emits them as a list of SchoolGradeClassName inside an
 * ApiResult to the caller's LiveData scope.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

//查学校下的所有年级
suspend fun findGradesBySchoolId(liveData: LiveDataScope<Result<ApiResult<List<SchoolGradeClassName>>>>, schoolId: String) {
    val result = try {
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: findGradesBySchoolId request data: $schoolId")
        val response = NetworkRequest.findSchoolGradeClassById(schoolId)
        mingApiLog("api: findGradesBySchoolId response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // On any exception the emitted value is a locally built error result carrying a fixed
        // network-trouble message, and the exception's message is written to the error log first.
        errorResult("网络不畅，请稍后再试")
    }
    liveData.emit(Result.success(result))
}
