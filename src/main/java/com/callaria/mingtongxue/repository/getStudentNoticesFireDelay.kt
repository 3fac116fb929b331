/*
 * Requests a page of student notices and hands the outcome to the LiveData scope as a single
 * emitted Result.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.StudentNoticeResponse
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun getStudentNoticesFireDelay(
    emitter: LiveDataScope<Result<PageListResult<StudentNoticeResponse>>>,
    data: Pair<String, Int>
) {
    emitter.emit(
        try {
            // The request is logged before the call; if the call throws, no response line is
            // written, only the error line below.
            mingApiLog("api: getStudentNotices request data: $data")
            val response = NetworkRequest.getStudentNotices(data)
            mingApiLog("api: getStudentNotices response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            // The explicit type argument lets both try branches unify to the emitter's Result
            // type.
            Result.failure<PageListResult<StudentNoticeResponse>>(RuntimeException("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"))
        }
    )
}
