/*
 * Revokes a leave by id through NetworkRequest.parentRevokeLeave and emits a single Result into
 * the LiveData scope. Failures of any kind become one fixed network-error message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.parentRevokeLeave(leaveId: String) {
    val result = try {
        mingApiLog("api: parentRevokeLeave request data: " + leaveId)
        // A successful return is wrapped as-is. Whether the server accepted the revoke is left to
        // the ApiResult contents for the observer to check.
        val apiResult = NetworkRequest.parentRevokeLeave(leaveId)
        mingApiLog("api: parentRevokeLeave response data: " + apiResult)
        Result.success(apiResult)

    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        Result.failure<ApiResult<Any>>(RuntimeException("网络不畅，请稍后再试"))
    }
    emit(result)
}
