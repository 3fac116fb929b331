/*
 * Asks the server whether an unprocessed bind request exists for the given string, and emits the
 * ApiResult with its Boolean payload into the LiveData scope.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

const val findUnprocessedBindAsk: String = "findUnprocessedBindAsk"
/**
 * One value is emitted per completed call. It is the server's ApiResult, or errorResult with the
 * fixed network message if the request or the logging throws.
 */
suspend fun findUnprocessedBindAskFireDelay(scope: LiveDataScope<Result<ApiResult<Boolean>>>, data: String) {
    var response =
        try {
            // The token itself is never written to the log
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "***"}")
            mingApiLog("api: ${findUnprocessedBindAsk} request data: ${data}")
            val response = NetworkRequest.findUnprocessedBindAsk(data)
            mingApiLog("api: ${findUnprocessedBindAsk} response data: ${response}")
            response
        } catch (err: Exception) {
            mingErrorLog("fire: ${err.message}")
            errorResult("网络不畅，请稍后再试")
        }
    scope.emit(Result.success(response))
}
