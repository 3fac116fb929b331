/*
 * Sends the comment ids to the network layer, logs the request and response, and emits one value
 * to the LiveData scope, falling back to errorResult when the call throws.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun readTeacherCommentsFireDelay(
    scope: LiveDataScope<Result<ApiResult<Any>>>,
    ids: List<String>
) {
    val response =
        try {
            mingApiLog("api: readTeacherComments request data: $ids")
            NetworkRequest.readTeacherComments(ids).apply {
                mingApiLog("api: readTeacherComments response data: $this")
            }
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            errorResult("网络不畅，请稍后再试")
        }
    // Even a caught failure is emitted as Result.success, so observers must check the ApiResult
    // itself.
    scope.emit(Result.success(response))
}
