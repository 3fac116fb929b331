/*
 * Asks the server to delete one reply by its id from inside a LiveData builder, logs the request
 * and the response, and emits one value per call.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.emitDeleteAskReply(
    replyId: String
) {
    val response = try {
        mingApiLog("api: deleteAskReply request data: $replyId")
        NetworkRequest.deleteAskReply(
            replyId
        ).apply {
            // apply hands back the response itself, so this logging leaves the emitted value
            // unchanged.
            mingApiLog("api: deleteAskReply response data: $this")
        }
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }
    emit(Result.success(response))
}
