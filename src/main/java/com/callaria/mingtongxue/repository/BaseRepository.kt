/*
 * Wraps a suspending request in a LiveData that runs it on the given coroutine context once
 * observed and emits a single Result. Each variant logs only whether a bearer token is present.
 * fire and fireDelay turn any thrown Exception into a failure with a fixed network message, while
 * fireThrowable lets exceptions escape.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import kotlin.coroutines.CoroutineContext

/**
 * 统一异常捕获，统一与服务器连接错误结果
 */
open class BaseRepository {

    fun <T> fire(context: CoroutineContext, block: suspend () -> Result<T>)
            : LiveData<Result<T>> = liveData(context) {
        val result = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            block()
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            // The original message goes only to the error log; callers see the same user-facing
            // text for every caught exception.
            Result.failure(Exception("网络不畅，请稍后再试"))
        }
        emit(result)
    }

    fun <T> fireDelay(context: CoroutineContext, block: suspend () -> Result<T>)
            : LiveData<Result<T>> = liveData(context) {
        val result = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            block()
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(Exception("网络不畅，请稍后再试"))
        }
        emit(result)
    }

    fun <T> fireThrowable(context: CoroutineContext, block: suspend () -> Result<T>)
            : LiveData<Result<T>> = liveData(context) {
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
        val result = block()
        emit(result)
    }

}
