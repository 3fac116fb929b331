/*
 * Calls the add-member endpoint inside a LiveData builder scope, logs the request and the
 * response, and emits the outcome.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.request.AddMemberRequest
import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.addMemberFireDelay(data: AddMemberRequest) {
    val result = try {
        mingApiLog("api: addMember request data: $data")
        val apiResult = NetworkRequest.addMember(data)
        mingApiLog("api: addMember response data: $apiResult")
        apiResult
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // Caught Exceptions yield errorResult in place of a response, so the try expression still
        // has a value to emit.
        errorResult("网络不畅，请稍后再试")
    }

    emit(Result.success(result))
}
