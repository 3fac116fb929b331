/*
 * Calls NetworkRequest.readHomeWorkAsk with a notice id and emits a single Result into the
 * LiveData scope. On any exception it logs the message and emits a generic failure.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * The parameter is named noticeId and is passed unchanged to the homework request.
 */
suspend fun LiveDataScope<Result<ApiResult<Any>>>.readHomeWorkAsk(noticeId: String) {
    val result = try {
        mingApiLog("api: readHomeWorkAsk request data: " + noticeId)
        val apiResult = NetworkRequest.readHomeWorkAsk(noticeId)
        mingApiLog("api: readHomeWorkAsk response data: " + apiResult)
        Result.success(apiResult)

    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        Result.failure<ApiResult<Any>>(RuntimeException("网络不畅，请稍后再试"))
    }
    emit(result)
}
