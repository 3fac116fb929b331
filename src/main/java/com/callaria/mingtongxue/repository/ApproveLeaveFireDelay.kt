/*
 * Submits a leave approval through NetworkRequest and emits the outcome to the LiveData observing
 * this scope.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.request.ApproveLeaveRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * The emit after the try is not guarded.
 */
suspend fun LiveDataScope<Result<ApiResult<Any>>>.approveLeaveFireDelay(data: ApproveLeaveRequest) {
    val result = try {
        mingApiLog("api: approveLeave request data: $data")
        val apiResult = NetworkRequest.approveLeave(data)
        mingApiLog("api: approveLeave response data: $apiResult")
        apiResult
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }

    // Both paths emit Result.success, so an observer sees a failed network call only through the
    // wrapped errorResult content, never as Result.failure.
    emit(Result.success(result))
}
