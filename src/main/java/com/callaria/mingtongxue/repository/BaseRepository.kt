package com.callaria.mingtongxue.repository

import androidx.lifecycle.h0_2
import androidx.lifecycle.y0

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingErrorLog

import xe.i_2

/**
 * 统一异常捕获，统一与服务器连接错误结果
 */
open class BaseRepository {

    fun <T> fire(context: i_2, block: suspend () -> Result<T>)
            : h0_2<Result<T>> = y0.h(context) {
        // Any exception from block becomes a failure with a fixed user message; the original
        // message is only logged.
        val result = try {
            // Only whether a token exists is logged, never its value.
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            block()
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(Exception("网络不畅，请稍后再试"))
        }
        emit(result)
    }

    fun <T> fireDelay(context: i_2, block: suspend () -> Result<T>)
            : h0_2<Result<T>> = y0.h(context) {
        val result = try {
            mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
            block()
        } catch (e: Exception) {
            mingErrorLog("fire: ${e.message}")
            Result.failure(Exception("网络不畅，请稍后再试"))
        }
        emit(result)
    }

    fun <T> fireThrowable(context: i_2, block: suspend () -> Result<T>)
            : h0_2<Result<T>> = y0.h(context) {
        mingApiLog("token: ${if (AppUser.user.bearerToken.isNullOrEmpty()) "" else "***"}")
        // No catch here: an exception from block is not turned into a Result and escapes this
        // builder.
        val result = block()
        emit(result)
    }

}
