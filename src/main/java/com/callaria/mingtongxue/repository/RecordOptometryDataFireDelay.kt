/*
 * Submits optometry data through the network layer and emits the typed reply into the caller's
 * LiveData scope. The request and response are logged, and any thrown exception is logged and
 * replaced by an errorResult with a fixed user-facing message.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.growthCenter.KnowledgeTestCommitResponse
import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.request.OptometryProfessionalDataRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun recordOptometryDataFireDelay(
    scope: LiveDataScope<Result<ApiResult<KnowledgeTestCommitResponse>>>,
    data: OptometryProfessionalDataRequest
) {
    val response =
        try {
            mingApiLog("api: recordOptometryData request data: $data")
            // apply returns the response unchanged, so the logging never alters what is emitted.
            NetworkRequest.recordOptometryData(data).apply {
                mingApiLog("api: recordOptometryData response data: $this")
            }
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            errorResult("网络不畅，请稍后再试")
        }
    scope.emit(Result.success(response))
}
