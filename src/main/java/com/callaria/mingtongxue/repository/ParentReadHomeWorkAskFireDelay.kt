/*
 * Passes a string pair to NetworkRequest.parentReadHomeWorkAsk inside a LiveData builder, logs the
 * request and the response, and emits one result per call.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.parentReadHomeWorkAsk(data: Pair<String, String>) {
    val result = try {
        mingApiLog("api: parentReadHomeWorkAsk request data: $data")
        val data1 = NetworkRequest.parentReadHomeWorkAsk(data)
        mingApiLog("api: parentReadHomeWorkAsk response data: $data1")
        data1
    } catch (e: Exception) {
        // On any Exception the message is logged and the fallback takes the response's place, so
        // the emit below still runs.
        mingErrorLog("fire: ${e.message}")
        // fallback value carrying the network error message
        errorResult("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }

    // Observers receive Result.success in both cases.
    emit(Result.success(result))
}
