/*
 * Records a notice flag for one child through the network layer and emits a single Result into the
 * LiveData scope, logging both ends of the call.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun recordStudentNoticeFireDelay(
    scope: LiveDataScope<Result<ApiResult<Any>>>,
    childId: String,
    noticeFlag: Int
) {
    val response =
        try {
            // Both arguments are logged joined by a comma; for example, child "42" with flag 1
            // logs as 42,1.
            mingApiLog("api: recordStudentNotice request data: $childId,$noticeFlag")
            NetworkRequest.recordStudentNotice(childId,noticeFlag).apply {
                mingApiLog("api: recordStudentNotice response data: $this")
            }
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            errorResult("网络不畅，请稍后再试")
        }
    scope.emit(Result.success(response))
}
