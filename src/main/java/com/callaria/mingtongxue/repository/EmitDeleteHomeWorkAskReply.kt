package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.emitDeleteHomeWorkAskReply(
    replyId: String
) {
    // The try is an expression: its value is the request's response, or the value of errorResult when
    // any Exception is thrown.
    val response = try {
        mingApiLog("api: deleteHomeWorkAskReply request data: $replyId")
        NetworkRequest.deleteHomeWorkAskReply(
            replyId
        ).apply {
            mingApiLog("api: deleteHomeWorkAskReply response data: $this")
        }
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }
    emit(Result.success(response))
}
