/*
 * Posts an ApplyAskRequest to the agree-bind endpoint and emits the response, or a fallback, into
 * the enclosing LiveData scope.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.request.ApplyAskRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Any Exception from the call is logged, then the errorResult value stands in as the result.
 */
suspend fun LiveDataScope<Result<ApiResult<Any>>>.agreeBindAskFireDelay(data: ApplyAskRequest) {
    val result = try {
        mingApiLog("api: agreeBindAsk request data: $data")
        val apiResult = NetworkRequest.agreeBindAsk(data)
        mingApiLog("api: agreeBindAsk response data: $apiResult")
        // As the last expression of the try, apiResult becomes result; the response log above runs
        // only after the call returns without throwing.
        apiResult
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }

    emit(Result.success(result))
}
