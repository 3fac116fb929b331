/*
 * Sends a student's edited optometry data to the server and emits the outcome into the caller's
 * LiveData scope, with the try expression yielding either the server's ApiResult or a locally
 * built error result.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.OptometryProfessionalDataRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

//改学生的验光情况
suspend fun editOptometryData(liveData: LiveDataScope<Result<ApiResult<Any>>>, data: OptometryProfessionalDataRequest) {
    val result = try {
        // Only whether a bearer token exists is logged, as "<empty>" or "<hidden>", never its
        // value.
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: editOptometryData request data: $data")
        val response = NetworkRequest.editOptometryData(data)
        mingApiLog("api: editOptometryData response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }
    liveData.emit(Result.success(result))
}
