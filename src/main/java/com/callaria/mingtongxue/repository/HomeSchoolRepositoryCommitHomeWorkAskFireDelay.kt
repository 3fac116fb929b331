/*
 * Submits a HomeWorkAskRequest via NetworkRequest.commitHomeWorkAsk and emits one Result to the
 * LiveData scope. Each step is logged, and a thrown Exception is turned into an errorResult rather
 * than a failed Result.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.homeSchool.HomeWorkAskRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun commitHomeWorkAskFireDelay(emitter: LiveDataScope<Result<ApiResult<Any>>>, data: HomeWorkAskRequest) {
    val response: ApiResult<Any> = try {
        mingApiLog("token: " + if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<redacted>")
        mingApiLog("api: commitHomeWorkAsk request data: " + data)
        val response = NetworkRequest.commitHomeWorkAsk(data)
        mingApiLog("api: commitHomeWorkAsk response data: " + response)
        response
    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        // The same fixed message is used for any Exception, whatever its cause.
        errorResult("网络不畅，请稍后再试")
    }
    // emit suspends until the LiveData scope accepts the value.
    emitter.emit(Result.success(response))
}
