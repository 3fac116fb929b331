/*
 * Fetches a page of leave records through NetworkRequest inside a LiveData builder and emits one
 * PageListResult per call, whether or not the request works.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.LeaveDataResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<PageListResult<LeaveDataResponse>>>.parentGetLeaveData(data: Pair<String, Int>) {
    val result = try {
        // The String and Int pair is passed through unchanged, and
        // NetworkRequest.parentGetLeaveData decides what each half means.
        mingApiLog("api: parentGetLeaveData request data: $data")
        val data1 = NetworkRequest.parentGetLeaveData(data)
        mingApiLog("api: parentGetLeaveData response data: $data1")
        data1
    } catch (e: Exception) {
        // Unlike the ApiResult files, this fallback is built directly as a PageListResult with
        // only msg set, so its other fields keep their constructor defaults.
        mingErrorLog("fire: ${e.message}")
        // fallback value carrying the network error message
        PageListResult<LeaveDataResponse>(msg = "\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5")
    }

    emit(Result.success(result))
}
