/*
 * Sends requests for SMS verification codes and runs the countdown before another code can be
 * requested. requestSms posts a VerifyCode into _verifyCode, and switchMap turns that into a
 * repository request whose result is passed through unifiedResult. The observer in init clears
 * isSending and, on success, counts countDown down from 60 once per second until it reaches end.
 * sendAble stays false while a request is pending or a countdown is running.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.model.request.account.SmsMode
import com.callaria.mingtongxue.model.request.account.VerifyCode
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VerifyCodeViewModel(repository: AccountRepository) : BaseViewModel() {


    private val _verifyCode = MutableLiveData<VerifyCode>()

    /**
     * switchMap starts a new repository request for each VerifyCode value and stops forwarding
     * results from the earlier one.
     */
    private val _smsResult = _verifyCode.switchMap {
        repository.requestSms(it)
    }

    private val sms = _smsResult.map {
        it.unifiedResult(true)
    }

    private var isSending by mutableStateOf(false)

    private var countDownJob: Job? = null

    // Countdown value meaning no countdown is running
    val end = -1
    var countDown by mutableIntStateOf(end)

    private val timeOver by derivedStateOf {
        countDown == end
    }

    val sendAble: Boolean by derivedStateOf {
        if (isSending) false else timeOver
    }

    init {
        sms.observeForever {
            isSending = false
            // Cancelling first means only one loop ever decrements countDown.
            countDownJob?.cancel()
            if (it?.success == true) {
                countDown = 60
                countDownJob = viewModelScope.launch {
                    // Starting from 60, the loop ticks 61 times, about 61 seconds, and stops when
                    // countDown goes from 0 to -1. At that point timeOver and sendAble become true
                    // again.
                    while (countDown > end) {
                        delay(1000L)
                        countDown--
                    }
                }
            } else {
                countDown = end
            }
        }
    }

    fun requestSms(phone: String, smsMode: SmsMode) {
        countDownJob?.cancel()
        // Ignores repeated taps while a request is still pending.
        if (isSending) return
        isSending = true
        mingLog("requestSms")
        _verifyCode.value = VerifyCode(phone, smsMode)
        countDown = 60
    }

}
