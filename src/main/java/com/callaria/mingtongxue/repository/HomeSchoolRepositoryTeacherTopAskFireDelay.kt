/*
 * Calls NetworkRequest.teacherTopAsk with the given NoticeAskTopRequest from inside a liveData
 * block and emits exactly one Result: the raw ApiResult on success, or a failure carrying a fixed
 * network-error message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.NoticeAskTopRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.homeSchoolRepositoryTeacherTopAskFireDelay(data: NoticeAskTopRequest) {
    val result = try {
        val token = AppUser.user.bearerToken
        // A real token is never logged: only a null or empty token prints as itself, and anything
        // else becomes ***.
        mingApiLog("token: ${if (token.isNullOrEmpty()) token else "***"}")
        mingApiLog("api: teacherTopAsk request data: $data")
        val response = NetworkRequest.teacherTopAsk(data)
        mingApiLog("api: teacherTopAsk response data: $response")
        Result.success(response)
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        Result.failure(Exception("网络不畅，请稍后再试"))
    }
    emit(result)
}
