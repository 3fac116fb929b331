/*
 * Unbinds a member by id through NetworkRequest.unbindMember and emits the outcome once as a
 * Result, with success holding the ApiResult and failure a fixed retry-later message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.homeSchoolRepositoryUnbindMemberFireDelay(memberId: String) {
    val result = try {
        val token = AppUser.user.bearerToken
        mingApiLog("token: ${if (token.isNullOrEmpty()) token else "***"}")
        mingApiLog("api: unbindMember request data: $memberId")
        val response = NetworkRequest.unbindMember(memberId)
        mingApiLog("api: unbindMember response data: $response")
        Result.success(response)
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        Result.failure(Exception("网络不畅，请稍后再试"))
    }
    // emit runs after the try/catch, so exactly one value is emitted whether the call succeeded or
    // threw.
    emit(result)
}
