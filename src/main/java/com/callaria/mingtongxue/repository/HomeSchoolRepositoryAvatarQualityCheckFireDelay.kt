/*
 * Sends an avatar quality check through NetworkRequest, logs the request and the reply, and emits
 * exactly one value to the caller's LiveData scope. Any Exception thrown while logging or calling
 * is caught, logged, and replaced by an errorResult carrying a fixed message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.Avatar64Request
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun avatarQualityCheckFireDelay(emitter: LiveDataScope<Result<ApiResult<Any>>>, data: Avatar64Request) {
    val response: ApiResult<Any> = try {
        // Only whether a bearer token is present is logged, never the token itself.
        mingApiLog("token: " + if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<redacted>")
        mingApiLog("api: avatarQualityCheck request data: " + data)
        val response = NetworkRequest.avatarQualityCheck(data)
        mingApiLog("api: avatarQualityCheck response data: " + response)
        response
    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        errorResult("网络不畅，请稍后再试")
    }
    // This is Result.success even after the catch branch, so observers must inspect the ApiResult
    // to tell a failure apart.
    emitter.emit(Result.success(response))
}
