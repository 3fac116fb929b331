/*
 * Fetches the child members list without any request parameters and emits it into a LiveData
 * scope. If an exception occurs, an error result built by errorResult is emitted instead.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ChildMemberResponse
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

const val getChildMembers: String = "getChildMembers"
suspend fun getChildMembersFireDelay(scope: LiveDataScope<Result<ApiResult<List<ChildMemberResponse>>>>) {
    var response =
        try {
            // The token itself is never written to the log
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "***"}")
            // Nothing follows the label because the call takes no request data. The line keeps the
            // log format in step with the other calls.
            mingApiLog("api: ${getChildMembers} request data: ")
            val response = NetworkRequest.getChildMembers()
            mingApiLog("api: ${getChildMembers} response data: ${response}")
            response
        } catch (err: Exception) {
            // Only the exception message is logged; the stack trace is dropped.
            mingErrorLog("fire: ${err.message}")
            errorResult("网络不畅，请稍后再试")
        }
    scope.emit(Result.success(response))
}
