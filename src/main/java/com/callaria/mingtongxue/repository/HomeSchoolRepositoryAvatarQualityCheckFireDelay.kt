package com.callaria.mingtongxue.repository

import androidx.lifecycle.j0_2
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.Avatar64Request
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Reports an avatarQualityCheck outcome through emitter; failures are never emitted as
 * Result.failure.
 */
suspend fun HomeSchoolRepository.avatarQualityCheckFireDelay(emitter: j0_2<Result<ApiResult>>, data: Avatar64Request) {
    val response: ApiResult = try {
        // Logs only whether a bearer token is set, never the token.
        mingApiLog("token: " + if (AppUser.user.bearerToken.isNullOrEmpty()) "<none>" else "<redacted>")
        mingApiLog("api: avatarQualityCheck request data: " + data)
        val response = NetworkRequest.avatarQualityCheck(data)
        mingApiLog("api: avatarQualityCheck response data: " + response)
        response
    } catch (e: Exception) {
        mingErrorLog("fire: " + e.message)
        // Any Exception ends here; this value stands in as the response.
        r1_2.n("网络不畅，请稍后再试")
    }
    // Always success, even after an exception.
    emitter.a(Result.success(response))
}
