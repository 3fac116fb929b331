/*
 * Calls the student homework list request and emits exactly one Result into the given LiveData
 * scope: success holding the page result, or failure. Exceptions never escape; they are logged and
 * replaced by a RuntimeException with a fixed message.
 */
package com.callaria.mingtongxue.repository

import com.callaria.mingtongxue.model.response.TeacherHomeWorkResponse
import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun getStudentHomeWorkListFireDelay(
    emitter: LiveDataScope<Result<PageListResult<TeacherHomeWorkResponse>>>,
    data: Pair<String, Int>
) {
    emitter.emit(
        try {
            mingApiLog("api: getStudentHomeWorkList request data: $data")
            val response = NetworkRequest.getStudentHomeWorkList(data)
            mingApiLog("api: getStudentHomeWorkList response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            // The original exception is not kept as the cause, so its message survives only in the
            // error log.
            Result.failure<PageListResult<TeacherHomeWorkResponse>>(RuntimeException("\u7f51\u7edc\u4e0d\u7545\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5"))
        }
    )
}
