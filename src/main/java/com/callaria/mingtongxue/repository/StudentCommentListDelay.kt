/*
 * Requests a PageListResult of student comment bodies inside a LiveData builder and emits a single
 * Result.success holding either the network response or a fallback page.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.teacherComment.CommentBodyResponse

import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

internal suspend fun LiveDataScope<Result<PageListResult<CommentBodyResponse>>>.fireStudentCommentList(data: Pair<String, Int>) {
    var result: PageListResult<CommentBodyResponse>
    try {
        // The Pair is logged through its toString, so ("abc", 1) appears as (abc, 1), and is then
        // handed unchanged to NetworkRequest.
        mingApiLog("api: getStudentCommentList request data: $data")
        val networkResponse = NetworkRequest.getStudentCommentList(data)
        result = networkResponse
        mingApiLog("api: getStudentCommentList response data: $result")
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // Any Exception from logging or the request ends here; its message is logged and the
        // exception is not rethrown.
        result = PageListResult<CommentBodyResponse>(msg = "网络不畅，请稍后再试")
    }
    emit(Result.success(result))
}
