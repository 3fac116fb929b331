/*
 * Fetches one homework detail by id inside a LiveData builder and emits a single value: the
 * network response, or a fallback when any step of the request throws.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.HomeWorkDetailResponse

import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

internal suspend fun LiveDataScope<Result<ApiResult<HomeWorkDetailResponse>>>.fireHomeWorkDetail(homeWorkId: String) {
    var result: ApiResult<HomeWorkDetailResponse>
    try {
        mingApiLog("api: getHomeWorkDetail request data: $homeWorkId")
        val networkResponse = NetworkRequest.getHomeWorkDetail(homeWorkId)
        result = networkResponse
        mingApiLog("api: getHomeWorkDetail response data: $result")
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // Even an exception thrown by a log call lands here, and the fallback is still wrapped in
        // Result.success, so collectors never receive a failure.
        result = errorResult<HomeWorkDetailResponse>("网络不畅，请稍后再试")
    }
    emit(Result.success(result))
}
