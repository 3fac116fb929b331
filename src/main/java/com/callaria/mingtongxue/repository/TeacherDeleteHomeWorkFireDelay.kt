/*
 * Asks the network layer to delete one homework by id and emits the ApiResult into the LiveData
 * scope. Exceptions become an errorResult, so the emitted Result is always a success.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun teacherDeleteHomeWorkFireDelay(
    scope: LiveDataScope<Result<ApiResult<Any>>>,
    homeWorkId: String
) {
    val response =
        try {
            // The id is logged before the request, so failed deletions still leave a trace.
            mingApiLog("api: teacherDeleteHomeWork request data: $homeWorkId")
            NetworkRequest.teacherDeleteHomeWork(homeWorkId).apply {
                mingApiLog("api: teacherDeleteHomeWork response data: $this")
            }
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            errorResult("网络不畅，请稍后再试")
        }
    scope.emit(Result.success(response))
}
