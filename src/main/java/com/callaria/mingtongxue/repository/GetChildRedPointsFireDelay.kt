/*
 * Sends a ChildRedPointsRequest to the red-points endpoint and emits the list of
 * ChildRedPointsResponse into the LiveData scope. If the call throws, an error result is emitted
 * instead.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ChildRedPointsResponse
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.ChildRedPointsRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

const val getChildRedPoints: String = "getChildRedPoints"
suspend fun getChildRedPointsFireDelay(scope: LiveDataScope<Result<ApiResult<List<ChildRedPointsResponse>>>>, data: ChildRedPointsRequest) {
    var response =
        try {
            // The token itself is never written to the log
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "***"}")
            // The request object is logged through its string form, so whatever its toString
            // includes ends up in the API log.
            mingApiLog("api: ${getChildRedPoints} request data: ${data}")
            val response = NetworkRequest.getChildRedPoints(data)
            mingApiLog("api: ${getChildRedPoints} response data: ${response}")
            response
        } catch (err: Exception) {
            mingErrorLog("fire: ${err.message}")
            errorResult("网络不畅，请稍后再试")
        }
    // Result.success is used even on the error path, so callers must check the ApiResult itself to
    // tell a failure apart.
    scope.emit(Result.success(response))
}
