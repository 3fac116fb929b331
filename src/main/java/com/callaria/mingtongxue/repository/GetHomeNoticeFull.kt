/*
 * Fetches the full home notice, a call that takes no argument, and emits the result into the
 * calling LiveData scope. A successful call and a caught Exception both end in one Result.success.
 * In the failure case it holds what errorResult returns for the fixed message.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.HomeNoticeFullResponse
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<HomeNoticeFullResponse>>>.getHomeNoticeFull() {
    var trySend: ApiResult<HomeNoticeFullResponse>
    try {
        // With no input to report, this log line ends after "request data: " and shows nothing
        // more.
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getHomeNoticeFull" + " request data: ");
        val homeNoticeFull: ApiResult<HomeNoticeFullResponse> =
            com.callaria.mingtongxue.network.NetworkRequest.getHomeNoticeFull();
        trySend = homeNoticeFull
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getHomeNoticeFull" + " response data: " + trySend);
    } catch (e: Exception) {
        com.callaria.mingtongxue.utils.mingErrorLog("fire: " + e.message,);
        trySend = errorResult<HomeNoticeFullResponse>("网络不畅，请稍后再试")
    }
    emit(Result.success(trySend));
}
