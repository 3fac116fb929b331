/*
 * Wraps NetworkRequest.createVipOrder for a trade number in a liveData builder on the IO
 * dispatcher, logging the masked token, request and response, and emitting a single Result.
 */
package com.callaria.mingtongxue.repository

import androidx.lifecycle.liveData
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.network.NetworkRequest
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.utils.mingLog
import kotlinx.coroutines.Dispatchers

class VipRepository : BaseRepository() {
    fun createPreOrder(tradeNo: String) = liveData(Dispatchers.IO) {
        val result = try {
            val token = AppUser.user.bearerToken
            mingApiLog("token: ${if (token.isNullOrEmpty()) token else "***"}")
            mingLog("api: createPreOrder request data: $tradeNo")
            val response = NetworkRequest.createVipOrder(tradeNo)
            mingLog("api: createPreOrder response data: $response")
            Result.success(response)
        } catch (e: Exception) {
            mingLog("fire: ${e.message}")
            // Unlike the home-school functions, the original exception is passed through, so
            // observers see its real message rather than a fixed one.
            Result.failure(e)
        }
        emit(result)
    }
}
