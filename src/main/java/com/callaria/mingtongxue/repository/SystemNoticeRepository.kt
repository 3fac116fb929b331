/*
 * Wraps each notice, popup, feedback and app-update call on NetworkRequest in its own LiveData, so
 * a view observes one outcome per request. Every method starts a liveData block on Dispatchers.IO.
 * The block logs the request, waits for the NetworkRequest call, logs the response and emits a
 * single Result. Methods share no state, and each call returns a new LiveData, so calling a method
 * again sends a new request. A thrown Exception is logged and delivered as Result.failure instead
 * of reaching the observer.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.callaria.mingtongxue.model.request.FeedbackRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.AppUpdateResponse
import com.callaria.mingtongxue.model.response.SystemNoticeResponse
import com.callaria.mingtongxue.model.response.growthCenter.AppPopupResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog
import kotlinx.coroutines.Dispatchers

class SystemNoticeRepository : BaseRepository() {
    /**
     * The block starts only once the returned LiveData has an active observer; the list is neither
     * checked nor filtered, so an empty list is still sent.
     */
    fun readNotices(data: List<String>): LiveData<Result<ApiResult<Any>>> = liveData(Dispatchers.IO) {

        // Here try is an expression, so result holds either the success or the failure value, and
        // the one emit below covers both paths.
        val result = try {
            mingApiLog("api: readNotices request data: $data")
            val apiResponse = NetworkRequest.readNotices(data)
            mingApiLog("api: readNotices response data: $apiResponse")
            Result.success(apiResponse)
        } catch (e: Exception) {
            // Only the message is logged, without the stack trace; a null message logs as "fire:
            // null".
            mingErrorLog("fire: " + e.message)
            Result.failure<ApiResult<Any>>(e)
        }
        // The block ends after this single emit, so a later observer of the same LiveData gets
        // this value and no second request.
        emit(result)
    }

    /**
     * page is passed on unchecked, so zero or negative values reach NetworkRequest as given.
     */
    fun getSystemNotices(page: Int): LiveData<Result<PageListResult<SystemNoticeResponse>>> = liveData(Dispatchers.IO) {

        val result = try {
            mingApiLog("api: getSystemNotices request data: $page")
            // This result is a PageListResult used directly, not wrapped in ApiResult like the
            // other calls.
            val apiResponse = NetworkRequest.getSystemNotices(page)
            mingApiLog("api: getSystemNotices response data: $apiResponse")
            Result.success(apiResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure<PageListResult<SystemNoticeResponse>>(e)
        }
        emit(result)
    }

    fun getHomePopupNotice(): LiveData<Result<ApiResult<List<AppPopupResponse>>>> = liveData(Dispatchers.IO) {

        val result = try {
            mingApiLog("api: getHomePopupNotice")
            val apiResponse = NetworkRequest.getHomePopupNotice()
            mingApiLog("api: getHomePopupNotice response data: $apiResponse")
            Result.success(apiResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure<ApiResult<List<AppPopupResponse>>>(e)
        }
        emit(result)
    }

    /**
     * An empty id is not rejected here.
     */
    fun readHomePopupNotice(id: String): LiveData<Result<ApiResult<Any>>> = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: readHomePopupNotice request data: $id")
            val apiResponse = NetworkRequest.readHomePopupNotice(id)
            mingApiLog("api: readHomePopupNotice response data: $apiResponse")
            Result.success(apiResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure<ApiResult<Any>>(e)
        }
        emit(result)
    }

    fun feedback(data: FeedbackRequest): LiveData<Result<ApiResult<Any>>> = liveData(Dispatchers.IO) {
        val result = try {
            // The whole request object is written to the API log through its string form.
            mingApiLog("api: feedback request data: $data")
            val apiResponse = NetworkRequest.feedback(data)
            mingApiLog("api: feedback response data: $apiResponse")

            Result.success(apiResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure<ApiResult<Any>>(e)
        }
        emit(result)
    }

    fun getAppUpdate(): LiveData<Result<ApiResult<AppUpdateResponse>>> = liveData(Dispatchers.IO) {
        val result = try {
            mingApiLog("api: getAppUpdate")
            val apiResponse = NetworkRequest.getAppUpdate()
            mingApiLog("api: getAppUpdate response data: $apiResponse")
            Result.success(apiResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure<ApiResult<AppUpdateResponse>>(e)
        }
        emit(result)
    }
}
