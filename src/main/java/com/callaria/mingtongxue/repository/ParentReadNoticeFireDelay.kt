/*
 * Marks a notice as read through NetworkRequest.parentReadNotice and publishes the outcome to the
 * enclosing LiveData as one Result. Every exception is logged and replaced with a generic failure.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.parentReadNotice(noticeId: String) {
    val result = try {
        mingApiLog("api: parentReadNotice request data: " + noticeId)
        val apiResult = NetworkRequest.parentReadNotice(noticeId)
        mingApiLog("api: parentReadNotice response data: " + apiResult)
        Result.success(apiResult)

    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        Result.failure<ApiResult<Any>>(RuntimeException("网络不畅，请稍后再试"))
    }
    // emit runs exactly once after the try/catch, so observers see one value per call, whether the
    // request succeeded or failed.
    emit(result)
}
