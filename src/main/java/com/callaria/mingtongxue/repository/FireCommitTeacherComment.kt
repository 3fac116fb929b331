/*
 * Submits a teacher comment and reports the outcome through the LiveDataScope as a single success
 * or failure Result.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope

import com.callaria.mingtongxue.model.request.teacherComment.TeacherCommentRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

// 提交老师评语
suspend fun LiveDataScope<Result<ApiResult<Any>>>.fireCommitTeacherComment(data: TeacherCommentRequest) {
    val result: Result<ApiResult<Any>> = try {
        // The request and response are logged through their string forms, so whatever their
        // toString prints, including the comment data, reaches the API log.
        mingApiLog("api: commitTeacherComment request data: $data")
        val response = NetworkRequest.commitTeacherComment(data)
        mingApiLog("api: commitTeacherComment response data: $response")
        Result.success(response)
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        Result.failure(RuntimeException("网络不畅，请稍后再试"))
    }
    emit(result)
}
