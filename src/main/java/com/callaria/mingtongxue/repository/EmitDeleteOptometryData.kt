package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.emitDeleteOptometryData(
    optometryId: String
) {
    val response = try {
        mingApiLog("api: deleteOptometryData request data: $optometryId")
        NetworkRequest.deleteOptometryData(
            optometryId
        ).apply {
            mingApiLog("api: deleteOptometryData response data: $this")
        }
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }
    // The Result wrapper does not tell success from failure, because a failed request shows up
    // only in the value that errorResult returns.
    emit(Result.success(response))
}
