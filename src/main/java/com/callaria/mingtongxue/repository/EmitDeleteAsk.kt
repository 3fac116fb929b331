package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.emitDeleteAsk(
    askId: String
) {
    // A thrown request is caught here, and the value of errorResult becomes the response, so callers
    // always get Result.success and never Result.failure.
    val response = try {
        mingApiLog("api: deleteAsk request data: $askId")
        NetworkRequest.deleteAsk(
            askId
        ).apply {
            mingApiLog("api: deleteAsk response data: $this")
        }
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }
    emit(Result.success(response))
}
