/*
 * Sends a request to delete a homework ask by its id from a LiveData builder, logs both
 * directions, and emits one Result per call whether or not the request throws.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.emitDeleteHomeWorkAsk(
    askId: String,
) {
    val response = try {
        mingApiLog("api: deleteHomeWorkAsk request data: $askId")
        NetworkRequest.deleteHomeWorkAsk(
            askId,
        ).apply {
            mingApiLog("api: deleteHomeWorkAsk response data: $this")
        }
    } catch (e: Exception) {
        // Only the exception's message is logged here, not its stack trace.
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }
    emit(Result.success(response))
}
