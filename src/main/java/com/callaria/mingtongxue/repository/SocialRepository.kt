/*
 * Turns each NetworkRequest call into a LiveData that makes the call on Dispatchers.IO and emits
 * one Result: success with the response, or failure with the caught exception. Every method
 * follows the same sequence. It logs whether a bearer token is set, logs the request data, awaits
 * the NetworkRequest function, logs the response, then wraps and emits the outcome. The only
 * shared state is AppUser.user, which is read only for the token log line. Each call builds a new
 * LiveData, and the androidx liveData builder runs the block only once that LiveData has an active
 * observer.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.SocialRequest
import com.callaria.mingtongxue.model.response.ApiResult
import com.callaria.mingtongxue.model.response.PageListResult
import com.callaria.mingtongxue.model.response.ArticlePostResponse
import com.callaria.mingtongxue.model.response.EyeExerciseResponse
import com.callaria.mingtongxue.model.response.HomeGiftInfo
import com.callaria.mingtongxue.model.response.HomeResponse
import com.callaria.mingtongxue.model.response.HotKeywordResponse
import com.callaria.mingtongxue.model.response.VipPriceGroupResponse
import com.callaria.mingtongxue.model.response.account.UserResponse
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog
import kotlinx.coroutines.Dispatchers

/**
 * Holds no fields of its own; every method is independent, so calls can be made in any order.
 */
class SocialRepository : BaseRepository() {
    /**
     * The request object is logged through its toString and then passed to NetworkRequest
     * unchanged.
     */
    fun addReadRecord(social: SocialRequest): LiveData<Result<ApiResult<Any>>?> = liveData(Dispatchers.IO) {
        // The try/catch is an expression, so whichever branch finishes supplies the single Result
        // that is emitted below.
        val loadingLiveData = try {
            // Logs "***" when a token is set and nothing after "token: " when it is null or empty,
            // so the token value never reaches the log.
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: addReadRecord request data: $social")

            val httpResponse = NetworkRequest.addReadRecord(social)

            mingApiLog("api: addReadRecord response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            // Only the message is logged, not the stack trace; an exception without a message logs
            // "fire: null".
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        // This is the only emit, and it comes after the call has finished, so observers get no
        // intermediate loading value, just one non-null Result.
        emit(loadingLiveData)
    }

    /**
     * Sends no request data, so only the method name is logged before the call.
     */
    fun addTeachingVideoWatch(): LiveData<Result<ApiResult<Any>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: addTeachingVideoWatch")

            val httpResponse = NetworkRequest.addTeachingVideoWatch()

            mingApiLog("api: addTeachingVideoWatch response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * The Pair is forwarded as is and logged in Pair form, for example "(abc, 2)"; the success
     * value is an ApiResult carrying a String.
     */
    fun createVipOrder(data: Pair<String, Int>): LiveData<Result<ApiResult<String>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: createVipOrder request data: $data")

            val httpResponse = NetworkRequest.createVipOrder(data)

            mingApiLog("api: createVipOrder response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * Returns the price groups as a list inside ApiResult; an empty list still counts as success.
     */
    fun findVipPrices(): LiveData<Result<ApiResult<List<VipPriceGroupResponse>>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: findVipPrices")

            val httpResponse = NetworkRequest.findVipPrices()

            mingApiLog("api: findVipPrices response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * Both arguments default to 1, so getArticleList() asks for section 1, page 1.
     */
    fun getArticleList(section: Int = 1, page: Int = 1): LiveData<Result<PageListResult<ArticlePostResponse>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("")
            // The log prints page before section, the reverse of the argument order passed on;
            // getArticleList(section = 2, page = 3) logs "3  ,2" but calls
            // NetworkRequest.getArticleList(2, 3).
            mingApiLog("api: getArticleList request data: $page  ,$section")

            val httpResponse = NetworkRequest.getArticleList(section, page)

            mingApiLog("api: getArticleList response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * Unlike getArticleList, there is no section argument; only the page, defaulting to 1, is sent
     * and logged.
     */
    fun getArticlePreviewList(page: Int = 1): LiveData<Result<PageListResult<ArticlePostResponse>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: getArticlePreviewList request data: $page")

            val httpResponse = NetworkRequest.getArticlePreviewList(page)

            mingApiLog("api: getArticlePreviewList response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * The list items are typed as Any, so observers must cast each element themselves.
     */
    fun getChildShared(): LiveData<Result<ApiResult<List<Any>>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: getChildShared")

            val httpResponse = NetworkRequest.getChildShared()

            mingApiLog("api: getChildShared response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * Success wraps a list of EyeExerciseResponse; getTeachVideo below uses the same element type.
     */
    fun getEyeExercise(): LiveData<Result<ApiResult<List<EyeExerciseResponse>>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: getEyeExercise")

            val httpResponse = NetworkRequest.getEyeExercise()

            mingApiLog("api: getEyeExercise response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * Takes no input and emits the gift list wrapped in ApiResult.
     */
    fun getGiftInfoList(): LiveData<Result<ApiResult<List<HomeGiftInfo>>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: getGiftInfoList")

            val httpResponse = NetworkRequest.getGiftInfoList()

            mingApiLog("api: getGiftInfoList response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * A single HomeResponse comes back inside ApiResult rather than a list.
     */
    fun getHome(): LiveData<Result<ApiResult<HomeResponse>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: getHome")

            val httpResponse = NetworkRequest.getHome()

            mingApiLog("api: getHome response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    fun getSearchHotKeywords(): LiveData<Result<ApiResult<List<HotKeywordResponse>>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: getSearchHotKeywords")

            val httpResponse = NetworkRequest.getSearchHotKeywords()

            mingApiLog("api: getSearchHotKeywords response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * Reuses EyeExerciseResponse as the element type, so both video endpoints can be handled by
     * the same observer code.
     */
    fun getTeachVideo(): LiveData<Result<ApiResult<List<EyeExerciseResponse>>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: getTeachVideo")

            val httpResponse = NetworkRequest.getTeachVideo()

            mingApiLog("api: getTeachVideo response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * The returned user only goes to observers; this method does not write it into AppUser.user.
     */
    fun getUserInfo(): LiveData<Result<ApiResult<UserResponse>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: getUserInfo")

            val httpResponse = NetworkRequest.getUserInfo()

            mingApiLog("api: getUserInfo response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        emit(loadingLiveData)
    }

    /**
     * Returns a PageListResult rather than an ApiResult, the same wrapper as the article list
     * methods.
     */
    fun search(name: Pair<String, Int>): LiveData<Result<PageListResult<ArticlePostResponse>>?> = liveData(Dispatchers.IO) {
        val loadingLiveData = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            mingApiLog("api: search request data: $name")

            val httpResponse = NetworkRequest.search(name)

            mingApiLog("api: search response data: $httpResponse")

            Result.success(httpResponse)
        } catch (e: Exception) {
            mingErrorLog("fire: " + e.message)
            Result.failure(e)
        }
        // As in the other methods, the Result is emitted only after the request has finished or
        // failed.
        emit(loadingLiveData)
    }
}
