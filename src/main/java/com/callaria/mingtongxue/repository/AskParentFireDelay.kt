/*
 * Sends AskParentData from the homeSchool view model package and emits the response, or a fallback
 * on any Exception, into the LiveData scope.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.ApiResult
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog
import com.callaria.mingtongxue.viewmodel.homeSchool.AskParentData

/**
 * An exception thrown by the emit itself is not caught here.
 */
suspend fun LiveDataScope<Result<ApiResult<Any>>>.askParentFireDelay(data: AskParentData) {
    val result = try {
        mingApiLog("api: askParent request data: $data")
        val apiResult = NetworkRequest.askParent(data)
        mingApiLog("api: askParent response data: $apiResult")
        apiResult
    } catch (e: Exception) {
        // e.message may be null, and the string template then logs the text null rather than
        // throwing.
        mingErrorLog("fire: ${e.message}")
        errorResult("网络不畅，请稍后再试")
    }

    emit(Result.success(result))
}
