/*
 * Submits a ClassCallRecordRequest with NetworkRequest.commitClassCallRecord, logs the request and
 * response, and emits the reply to the caller's LiveDataScope. When the call throws, the error is
 * logged and an errorResult with a fixed message is emitted in its place.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecordRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun commitClassCallRecordFireDelay(emitter: LiveDataScope<Result<ApiResult<Any>>>, data: ClassCallRecordRequest) {
    val response: ApiResult<Any> = try {
        mingApiLog("token: " + if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<redacted>")
        // The request is logged through its string form before it is sent, so the log shows it
        // even if the call fails.
        mingApiLog("api: commitClassCallRecord request data: " + data)
        val response = NetworkRequest.commitClassCallRecord(data)
        mingApiLog("api: commitClassCallRecord response data: " + response)
        response
    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        errorResult("网络不畅，请稍后再试")
    }
    // This is reached on both paths, so the observer gets one value per call.
    emitter.emit(Result.success(response))
}
