/*
 * Sends a string and int pair to NetworkRequest.teacherTopHomeWorkAsk and emits one Result into
 * the enclosing LiveDataScope, so observers see a single value per call.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.homeSchoolRepositoryTeacherTopHomeWorkAskFireDelay(data: Pair<String, Int>) {
    val result = try {
        val token = AppUser.user.bearerToken
        mingApiLog("token: ${if (token.isNullOrEmpty()) token else "***"}")
        mingApiLog("api: teacherTopHomeWorkAsk request data: $data")
        val response = NetworkRequest.teacherTopHomeWorkAsk(data)
        mingApiLog("api: teacherTopHomeWorkAsk response data: $response")
        Result.success(response)
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // Any exception is replaced by a new one with a fixed user-facing retry-later message; the
        // original text survives only in the error log.
        Result.failure(Exception("网络不畅，请稍后再试"))
    }
    emit(result)
}
