/*
 * Turns a trade number typed into the UI into a pre-order request and passes the returned signing
 * fields to WeChat Pay. doSearch shows the loading dialog and pushes the number into a LiveData
 * chain, which calls the repository and hides the dialog again. The observer set up in init turns
 * each result into a PayReq.
 */
package com.callaria.mingtongxue.ui.pages.vip

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.repository.VipRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.BaseViewModel
import com.tencent.mm.opensdk.modelpay.PayReq

class VipTestViewModel(repository: VipRepository) : BaseViewModel() {
    var tradeNo by mutableStateOf("20231016154700000010")

    private val _tradeNo = MutableLiveData<String>()

    /**
     * switchMap calls createPreOrder again for each new trade number and drops the previous
     * source, so only the latest request's result flows on.
     */
    private val _tradeResult = _tradeNo.switchMap {
        repository.createPreOrder(it)
    }

    private val tradeResult = _tradeResult.map {
        // This runs for every emitted result, so the dialog is cleared before unifiedResult
        // unwraps it.
        showLoadingDialog = false
        unifiedResult(it)
    }

    fun doSearch() {
        // A blank number sends no request and leaves the loading dialog untouched.
        if (tradeNo.isBlank()) {
            showToast("tradeNo空了")
            return
        }
        showLoadingDialog = true
        _tradeNo.value = tradeNo
    }

    /**
     * The map/switchMap chain only runs while observed, so this observeForever is what makes
     * doSearch trigger a request; a null result or a null App.iwxapi skips payment.
     */
    init {
        // Hand the pre-order parameters over to WeChat Pay
        tradeResult.observeForever { result ->
            result?.result?.let { data ->
                App.iwxapi?.apply {
                    val req = PayReq()
                    req.appId = data.appId
                    req.partnerId = data.partnerId
                    req.prepayId = data.prepayId
                    req.packageValue = data.packageValue
                    req.nonceStr = data.nonceStr
                    req.timeStamp = data.timeStamp
                    req.sign = data.sign
                    sendReq(req)
                }
            }
        }
    }
}
