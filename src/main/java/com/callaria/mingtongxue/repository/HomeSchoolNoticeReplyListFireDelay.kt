/*
 * Fetches a paged list of replies to a notice, passing the String/Int pair straight to the network
 * call, and emits the result once as Result.success.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.NoticeReplyResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

suspend fun LiveDataScope<Result<PageListResult<NoticeReplyResponse>>>.homeSchoolNoticeReplyListFireDelay(data: Pair<String, Int>) {
    val responseData = try {
        mingApiLog("api: getHomeSchoolNoticeReplyList request data: "+data)
        val response = NetworkRequest.getHomeSchoolNoticeReplyList(data)
        mingApiLog("api: getHomeSchoolNoticeReplyList response data: "+response)
        response
    }catch (e: Exception) {
        mingErrorLog("fire: "+e.message)
        // On any Exception the fallback is a PageListResult with only msg set, so every other
        // field keeps its constructor default.
        PageListResult<NoticeReplyResponse>(msg = "网络不畅，请稍后再试")
    }
    emit(Result.success(responseData))
}
