/*
 * Loads a page of class comments for the given pair and pushes one Result into the calling
 * LiveData scope. The try block logs the request, awaits NetworkRequest and logs the reply. The
 * catch block logs the exception message and builds a fallback page, and both paths meet at one
 * emit.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.teacherComment.CommentBodyResponse
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * The whole pair goes to NetworkRequest as one argument, and the request log shows its toString
 * form, such as (abc, 2).
 */
suspend fun LiveDataScope<Result<PageListResult<CommentBodyResponse>>>.getClassCommentList(data: Pair<String, Int>) {
    var trySend: PageListResult<CommentBodyResponse>
    try {
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassCommentList" + " request data: " + data);
        val classCommentList: PageListResult<CommentBodyResponse> =
            com.callaria.mingtongxue.network.NetworkRequest.getClassCommentList(data);
        trySend = classCommentList
        com.callaria.mingtongxue.utils.mingApiLog("api: " + "getClassCommentList" + " response data: " + trySend);
    } catch (e: Exception) {
        com.callaria.mingtongxue.utils.mingErrorLog("fire: " + e.message,);
        // A thrown Exception still ends in Result.success, carrying this fallback PageListResult
        // that holds only the message.
        trySend = PageListResult<CommentBodyResponse>(msg = "网络不畅，请稍后再试")
    }
    emit(Result.success(trySend));
}
