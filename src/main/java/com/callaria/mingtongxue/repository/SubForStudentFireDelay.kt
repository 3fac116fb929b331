/*
 * Passes a string-boolean pair to NetworkRequest.subForStudent and emits the outcome once into the
 * LiveData scope, logging the request and reply.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun subForStudentFireDelay(
    scope: LiveDataScope<Result<ApiResult<Any>>>,
    data: Pair<String, Boolean>
) {
    val response =
        try {
            mingApiLog("api: subForStudent request data: $data")
            NetworkRequest.subForStudent(data).apply {
                mingApiLog("api: subForStudent response data: $this")
            }
        } catch (e: Exception) {
            // Only the exception message is logged; the stack trace is dropped and errorResult
            // takes the response's place.
            mingErrorLog("fire: ${e.message}")
            errorResult("网络不畅，请稍后再试")
        }
    scope.emit(Result.success(response))
}
