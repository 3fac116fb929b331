package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveDataScope
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.HomeWorkQuestionResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

/**
 * If the request throws, the response log is skipped. Only the exception message is logged, then
 * a PageListResult carrying only the error message is emitted as success.
 */
suspend fun LiveDataScope<Result<PageListResult<HomeWorkQuestionResponse>>>.homeWorkAskListFireDelay(data: Pair<String, Int>) {
    val responseData = try {
        mingApiLog("api: getHomeWorkAskList request data: "+data)
        val response = NetworkRequest.getHomeWorkAskList(data)
        mingApiLog("api: getHomeWorkAskList response data: "+response)
        response
    }catch (e: Exception) {
        mingErrorLog("fire: "+e.message)
        PageListResult<HomeWorkQuestionResponse>(msg = "网络不畅，请稍后再试")
    }
    emit(Result.success(responseData))
}
