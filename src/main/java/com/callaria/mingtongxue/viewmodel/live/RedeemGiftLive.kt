/*
 * Turns request objects pushed by its two trigger methods into observable API results. Each
 * MutableLiveData trigger is switch-mapped to a repository call, and that call's output goes
 * through unifiedResult before observers see it. Because the chain is lazy, requests only run
 * while smsResult or redeemGiftResult is observed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.request.AddRedeemRequest
import com.callaria.mingtongxue.model.request.RedeemGiftRequest
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.repository.unifiedResult

class RedeemGiftLive(repository: ChildRepository) {
    // 发送兑换短信网络
    private val _recordSmsId = MutableLiveData<AddRedeemRequest>()
    private val _smsResult = _recordSmsId.switchMap {
        repository.sendRedeemSms(it)
    }
    val smsResult: LiveData<MingApiResult<Any>?> =
        _smsResult.map {
            // The extra true argument is the only difference from the gift-redemption mapping
            // below.
            unifiedResult(it, true)
        }

    fun resendSms(data: AddRedeemRequest) {
        // Assigning value must happen on the main thread, and each assignment starts a new
        // repository call through switchMap, even if the request is equal to the last one.
        _recordSmsId.value = data
    }
    // 兑换礼品网络
    private val _redeemGift = MutableLiveData<RedeemGiftRequest>()
    private val _redeemGiftResult = _redeemGift.switchMap {
        repository.redeemGift(it)
    }
    val redeemGiftResult: LiveData<MingApiResult<Any>?> =
        _redeemGiftResult.map {
            unifiedResult(it)
        }

    fun redeemGift(data: RedeemGiftRequest) {
        _redeemGift.value = data
    }
}
