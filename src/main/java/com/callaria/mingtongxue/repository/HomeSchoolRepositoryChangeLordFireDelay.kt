/*
 * Sends a ChangeLordRequest via NetworkRequest.changeLord and delivers the outcome to the LiveData
 * scope. A successful reply and a caught Exception both end in one emitted Result.success.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.ChangeLordRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun changeLordFireDelay(emitter: LiveDataScope<Result<ApiResult<Any>>>, data: ChangeLordRequest) {
    // The try is used as an expression, so response holds either the server reply or the catch
    // branch's errorResult, and is always set.
    val response: ApiResult<Any> = try {
        mingApiLog("token: " + if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<redacted>")
        mingApiLog("api: changeLord request data: " + data)
        val response = NetworkRequest.changeLord(data)
        mingApiLog("api: changeLord response data: " + response)
        response
    } catch (e: Exception) {
        // Only the exception message is logged; the stack trace is dropped.
        mingErrorLog("fire: " + e.message)
        errorResult("网络不畅，请稍后再试")
    }
    emitter.emit(Result.success(response))
}
