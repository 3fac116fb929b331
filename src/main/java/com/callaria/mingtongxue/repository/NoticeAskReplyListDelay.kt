/*
 * Requests a PageListResult of question replies inside a LiveData builder and emits one
 * Result.success. The Pair of a String and an Int is logged through its toString and passed
 * unchanged to the network call.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.NoticeQuestionReplyResponse

import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

internal suspend fun LiveDataScope<Result<PageListResult<NoticeQuestionReplyResponse>>>.fireNoticeAskReplyList(data: Pair<String, Int>) {
    var result: PageListResult<NoticeQuestionReplyResponse>
    try {
        mingApiLog("api: getNoticeAskReplyList request data: $data")
        val networkResponse = NetworkRequest.getNoticeAskReplyList(data)
        result = networkResponse
        mingApiLog("api: getNoticeAskReplyList response data: $result")
    } catch (e: Exception) {
        mingErrorLog("fire: ${e.message}")
        // Only msg is set here; every other PageListResult field keeps its constructor default.
        result = PageListResult<NoticeQuestionReplyResponse>(msg = "网络不畅，请稍后再试")
    }
    emit(Result.success(result))
}
