package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog
import te.h_2

/**
 * data may be null and is passed through unchanged; the request log then prints "null".
 */
suspend fun LiveDataScope<Result<Any>>.getClassCommentList(data: h_2?) {
    var trySend: Any
    try {
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassCommentList" + " request data: " + data);
        val classCommentList: PageListResult<*> =
            com.callaria.mingtongxue.network.NetworkRequest.getClassCommentList(data);
        trySend = classCommentList
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassCommentList" + " response data: " + trySend);
    } catch (e: Exception) {
        com.callaria.mingtongxue.utils.mingErrorLog("fire: " + e.message,);
        // A thrown Exception still ends in Result.success, carrying this fallback instead of a
        // PageListResult.
        trySend = r1_2.n("网络不畅，请稍后再试")
    }
    emit(Result.success(trySend));
}
