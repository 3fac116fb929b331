/*
 * Fetches one page of class call records through NetworkRequest and emits a single value into the
 * calling LiveData builder scope. The request and the response are both logged. Any Exception is
 * logged and swapped for a fallback page, so the one emit after the try block runs on either path.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.data.homeSchool.classCall.ClassCallRecordResponse
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * The page number goes to NetworkRequest unchanged and is also written into the request log.
 */
suspend fun LiveDataScope<Result<PageListResult<ClassCallRecordResponse>>>.getClassCallRecords(page: Int) {
    var trySend: PageListResult<ClassCallRecordResponse>
    try {
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassCallRecords" + " request data: " + page);
        val classCallRecords: PageListResult<ClassCallRecordResponse> =
            com.callaria.mingtongxue.network.NetworkRequest.getClassCallRecords(page);
        trySend = classCallRecords
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassCallRecords" + " response data: " + trySend);
    } catch (e: Exception) {
        com.callaria.mingtongxue.utils.mingErrorLog("fire: " + e.message,);
        // On any Exception the payload becomes this fallback, so observers must test its code, not
        // isFailure.
        trySend = PageListResult<ClassCallRecordResponse>(msg = "网络不畅，请稍后再试")
    }
    emit(Result.success(trySend));
}
