/*
 * Sends a student's edited basic information to the server and emits the result into the given
 * LiveData scope, using the same log, call, fallback and emit sequence as the other repository
 * functions here.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.ChildRequest
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

//改学生基础信息
suspend fun editStudent(liveData: LiveDataScope<Result<ApiResult<Any>>>, data: ChildRequest) {
    // A failure still yields a result, so the emit below runs after both outcomes.
    val result = try {
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "<empty>" else "<hidden>"}")
        mingApiLog("api: editStudent request data: $data")
        val response = NetworkRequest.editStudent(data)
        mingApiLog("api: editStudent response data: $response")
        response
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // Any exception thrown in the try block is swallowed here, and the caller receives an
        // error ApiResult with a fixed message instead.
        errorResult("网络不畅，请稍后再试")
    }
    liveData.emit(Result.success(result))
}
