/*
 * Requests NetworkRequest.unbindStudent for one child id and emits a single Result, following the
 * same log, call, wrap and emit sequence as the other home-school request functions.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.homeSchoolRepositoryUnbindStudentFireDelay(childId: String) {
    val result = try {
        val token = AppUser.user.bearerToken
        // Same token masking: the log shows the token only when it is null or empty, otherwise
        // ***.
        mingApiLog("token: ${if (token.isNullOrEmpty()) token else "***"}")
        mingApiLog("api: unbindStudent request data: $childId")
        val response = NetworkRequest.unbindStudent(childId)
        mingApiLog("pi: unbindStudent response data: $response")
        Result.success(response)
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        Result.failure(Exception("网络不畅，请稍后再试"))
    }
    emit(result)
}
