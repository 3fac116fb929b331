/*
 * Looks up the classes under a grade id and emits the list, wrapped in an ApiResult, into the
 * caller's LiveData scope.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.SchoolGradeClassName
import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

//查年级下的所有班级
suspend fun findClassesByGradeId(liveData: LiveDataScope<Result<ApiResult<List<SchoolGradeClassName>>>>, gradeId: String) {
    val result = try {
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: findClassesByGradeId request data: $gradeId")
        // The lookup goes through findSchoolGradeClassById, the same network call that the
        // grades-by-school lookup uses, so the two functions differ here only in the id they pass.
        val response = NetworkRequest.findSchoolGradeClassById(gradeId)
        mingApiLog("api: findClassesByGradeId response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }
    liveData.emit(Result.success(result))
}
