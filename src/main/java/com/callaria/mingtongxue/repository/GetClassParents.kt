/*
 * Requests the parent members of a class and emits one Result wrapping the ApiResult list. A
 * caught Exception is logged and replaced by what errorResult returns for a fixed message. As a
 * result, the closing emit never carries Result.failure.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.MemberResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<List<MemberResponse>>>>.getClassParents(classId: String) {
    var trySend: ApiResult<List<MemberResponse>>
    try {
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassParents" + " request data: " + classId);
        val classParents =
            com.callaria.mingtongxue.network.NetworkRequest.getClassParents(classId);
        trySend = classParents
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassParents" + " response data: " + trySend);
    } catch (e: Exception) {
        // e.message may be null, in which case string concatenation makes the log read "fire:
        // null".
        com.callaria.mingtongxue.utils.mingErrorLog("fire: " + e.message,);
        trySend = errorResult<List<MemberResponse>>("网络不畅，请稍后再试")
    }
    emit(Result.success(trySend));
}
