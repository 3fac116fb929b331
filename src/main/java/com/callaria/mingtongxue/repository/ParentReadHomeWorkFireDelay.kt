/*
 * Passes a string pair to NetworkRequest.parentReadHomeWork from a LiveData builder, logs the
 * request and the response, and emits a single result; only the endpoint differs from the
 * homework-ask file.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<ApiResult<Any>>>.parentReadHomeWork(data: Pair<String, String>) {
    val result = try {
        mingApiLog("api: parentReadHomeWork request data: $data")
        val data1 = NetworkRequest.parentReadHomeWork(data)
        mingApiLog("api: parentReadHomeWork response data: $data1")
        data1
    } catch (e: Exception) {
        // Catching here keeps the LiveData block from failing: the exception message is logged and
        // the fallback ApiResult is used instead.
        mingErrorLog("fire: ${e.message}")
        // fallback value carrying the network error message
        errorResult("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }

    // The fallback is emitted as success too, so errors show only in the ApiResult.
    emit(Result.success(result))
}
