/*
 * Requests the shared-child read endpoint, which takes no argument, and emits its ApiResult as a
 * success. Any thrown exception becomes a failure with a fixed message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.readChildShared() {
    val result = try {
        // The request log has nothing to append because the call sends no parameters.
        mingApiLog("api: readChildShared request data: ")
        val apiResult = NetworkRequest.readChildShared()
        mingApiLog("api: readChildShared response data: " + apiResult)
        Result.success(apiResult)

    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        Result.failure<ApiResult<Any>>(RuntimeException("网络不畅，请稍后再试"))
    }
    emit(result)
}
