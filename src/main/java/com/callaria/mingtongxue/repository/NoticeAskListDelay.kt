package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.NoticeQuestionResponse

import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

internal suspend fun LiveDataScope<Result<PageListResult<NoticeQuestionResponse>>>.fireNoticeAskList(data: Pair<String, Int>) {
    var result: PageListResult<NoticeQuestionResponse>
    try {
        mingApiLog("api: getNoticeAskList request data: $data")
        val networkResponse = NetworkRequest.getNoticeAskList(data)
        result = networkResponse
        mingApiLog("api: getNoticeAskList response data: $result")
    } catch (e: Exception) {
        // Any exception, even one thrown while logging the request, ends here; only its message is
        // logged, and the fallback PageListResult replaces the response.
        mingErrorLog("fire: ${e.message}")
        result = PageListResult<NoticeQuestionResponse>(msg = "网络不畅，请稍后再试")
    }
    emit(Result.success(result))
}
