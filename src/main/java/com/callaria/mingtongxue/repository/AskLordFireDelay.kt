/*
 * Sends an AskLordRequest, logs each side of the exchange, and emits the response or a fallback
 * into the LiveData scope.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.request.AskLordRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.askLordFireDelay(data: AskLordRequest) {
    val result = try {
        // Logged before the call, so the request still appears in the log when askLord throws.
        mingApiLog("api: askLord request data: $data")
        val apiResult = NetworkRequest.askLord(data)
        mingApiLog("api: askLord response data: $apiResult")
        apiResult
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // The errorResult value replaces the response on any Exception, keeping one emit per call.
        errorResult("网络不畅，请稍后再试")
    }

    // The single emit gives the LiveData one value per request.
    emit(Result.success(result))
}
