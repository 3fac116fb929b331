/*
 * Sends the parentReadLeaves request for one leave id from inside a LiveData builder and emits a
 * single Result. Success wraps the returned ApiResult; any exception becomes a failure.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.parentReadLeaves(leaveId: String) {
    val result = try {
        mingApiLog("api: parentReadLeaves request data: " + leaveId)
        val apiResult = NetworkRequest.parentReadLeaves(leaveId)
        mingApiLog("api: parentReadLeaves response data: " + apiResult)
        Result.success(apiResult)

    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        // The caught exception's message only reaches the error log. Observers receive a new
        // RuntimeException carrying a fixed network-error text instead.
        Result.failure<ApiResult<Any>>(RuntimeException("网络不畅，请稍后再试"))
    }
    emit(result)
}
