/*
 * Retrieves the comment student list for a class and passes the outcome to LiveData observers. The
 * flow is a request log, a suspended NetworkRequest call, then a response log. A caught Exception
 * goes instead to the error log and to errorResult, and a single emit follows either path.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.teacherComment.ShellStudentResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * Emits one Result.success per call; on error the payload carries only the message, so
 * observers must tell them apart by its code.
 */
suspend fun LiveDataScope<Result<ApiResult<List<ShellStudentResponse>>>>.getCommentStudentList(classId: String) {
    // This is declared without a value, and Kotlin's definite-assignment check accepts the later
    // emit only because both the try and the catch branch assign it.
    var trySend: ApiResult<List<ShellStudentResponse>>
    try {
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getCommentStudentList" + " request data: " + classId);
        val commentStudentList =
            com.callaria.mingtongxue.network.NetworkRequest.getCommentStudentList(classId);
        trySend = commentStudentList
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getCommentStudentList" + " response data: " + trySend);
    } catch (e: Exception) {
        com.callaria.mingtongxue.utils.mingErrorLog("fire: " + e.message,);
        trySend = errorResult<List<ShellStudentResponse>>("网络不畅，请稍后再试")
    }
    emit(Result.success(trySend));
}
