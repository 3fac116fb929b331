package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.HomeWorkQuestionReplyResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * The try is an expression: its last value, either the response or the fallback, becomes
 * responseData. So emit runs exactly once.
 */
suspend fun LiveDataScope<Result<PageListResult<HomeWorkQuestionReplyResponse>>>.homeWorkAskReplyListFireDelay(data: Pair<String, Int>) {
    val responseData = try {
        mingApiLog("api: getHomeWorkAskReplyList request data: "+data)
        val response = NetworkRequest.getHomeWorkAskReplyList(data)
        mingApiLog("api: getHomeWorkAskReplyList response data: "+response)
        response
    }catch (e: Exception) {
        mingErrorLog("fire: "+e.message)
        PageListResult<HomeWorkQuestionReplyResponse>(msg = "网络不畅，请稍后再试")
    }
    emit(Result.success(responseData))
}
