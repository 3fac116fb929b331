/*
 * Drives a gift-redemption screen. It holds the gift detail being redeemed, a four-character code
 * typed by the user and a resend countdown. Requests go through the RedeemGiftLive instance.
 * Observers registered in init react to its SMS and redeem results: they hide the loading dialog,
 * start a 60-second countdown, or show the result. putRedeemDetail must be called first, because
 * redeemVerify and resendCode send nothing while redeemDetailData is null.
 */
package com.callaria.mingtongxue.viewmodel.child

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.model.data.pointsGift.RedeemDetailData
import com.callaria.mingtongxue.model.request.AddRedeemRequest
import com.callaria.mingtongxue.model.request.RedeemGiftRequest
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.callaria.mingtongxue.viewmodel.live.RedeemGiftLive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GiftRedeemViewModel(
    repository: ChildRepository
) : BaseViewModel() {

    private var onFinishedCallback: (() -> Unit)? = null
    val live = RedeemGiftLive(repository)

    var codeSend by mutableStateOf(false)
        private set
    var redeemDetailData: RedeemDetailData? by mutableStateOf(null)

    // 验证码
    var code by mutableStateOf("")
    /**
     * Splits the code into exactly four display slots, for example code "12" gives
     * ["1","2","",""]; characters past the fourth are left out of the list.
     */
    val codeList by derivedStateOf { Array(4) { i -> if (i < code.length) code[i].toString() else "" }.toList() }
    /**
     * Gates redeemVerify, so only a code of exactly four characters is ever submitted.
     */
    val verifyAble by derivedStateOf { code.length == 4 }
    var waiting by mutableStateOf(false)
        private set

    /**
     * Seconds left before resendCode may send again; reset to 60 after every successful SMS
     * result.
     */
    var waitSecond by mutableIntStateOf(60)
        private set
    var showRedeemResult by mutableStateOf(false)

    init {
        // Every SMS result, successful or not, clears the loading dialog that resendCode turned
        // on; a null result changes nothing else.
        live.smsResult.observeForever {
            showLoadingDialog = false
            it?.let {
                if (it.success) {
                    codeSend = true
                    // Counts down once per second in viewModelScope, so it ends when the ViewModel
                    // is cleared; waiting stays true for 60 ticks until waitSecond reaches zero.
                    viewModelScope.launch {
                        waiting = true
                        waitSecond = 60
                        while (waitSecond > 0) {
                            delay(1000L)
                            waitSecond--
                        }
                        waiting = false
                    }
                }
            }
        }
        // Only a successful redemption opens the result view; a failed one just clears the loading
        // dialog.
        live.redeemGiftResult.observeForever {
            showLoadingDialog = false
            it?.let {
                if (it.success) {
                    showRedeemResult = true
                }
            }
        }
    }

    private fun mock() {
        redeemDetailData = RedeemDetailData()
    }

    /**
     * 设置兑换详情及返回回调
     */
    fun putRedeemDetail(detail: RedeemDetailData, onBackClicked: () -> Unit) {
        onFinishedCallback = onBackClicked
        redeemDetailData = detail
    }

    /**
     * 兑换验证
     */
    fun redeemVerify() {
        // An incomplete code shows a toast and sends no request.
        if (!verifyAble) {
            showToast("请完整填写兑换码")
            return
        } else {
            // With no detail set, nothing is sent and the loading dialog stays hidden.
            redeemDetailData?.let {
                showLoadingDialog = true
                live.redeemGift(
                    RedeemGiftRequest(
                        merchantId = it.merchantId,
                        prizeId = it.giftId,
                        studentId = it.studentId,
                        redeemCode = code
                    )
                )
            }
        }
    }

    /**
     * 重新发送验证码
     */
    fun resendCode() {
        // Calls made during the countdown are ignored, which limits resends to one per 60-second
        // window.
        if (!waiting) {
            redeemDetailData?.let {
                showLoadingDialog = true
                live.resendSms(
                    AddRedeemRequest(
                        merchantId = it.merchantId,
                        studentId = it.studentId,
                        prizeId = it.giftId,
                    )
                )
            }
        }
    }

}
