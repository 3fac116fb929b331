/*
 * Holds the reset-password form state, validates it and sends an AccountRequest to
 * AccountRepository.forgotPassword through a LiveData chain. The response hides the loading
 * dialog, and only a successful response invokes the callback registered with putForgotCallback.
 * That callback must be set before forgotPassword is called, or the success is not reported.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.request.account.AccountRequest
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.isPhone
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast

class ForgotPasswordViewModel(
    repository: AccountRepository,

    ) : BaseViewModel() {

    val verifyUrl = ServiceCreator.createDataWebUrl()
    var isPeople by mutableStateOf(false)
    var showWebView by mutableStateOf(false)
    var phone by mutableStateOf("")
    var code by mutableStateOf("")
    var password by mutableStateOf("")
    var password2 by mutableStateOf("")

    /**
     * Recomputes whenever phone, code or either password changes; for example, a valid phone, code
     * "123456" and matching passwords "abcdef" give true, while a five-character password gives
     * false.
     */
    val clickable by derivedStateOf {
        isPhone(phone) && code.length == 6 && password2 == password && password.length >= 6
    }


    /**
     * Stays null until putForgotCallback runs, and a null value means success is ignored.
     */
    private var forgotCallback: (() -> Unit)? = null

    /**
     * 发起请求的数据
     */
    private val _changeAccount = MutableLiveData<AccountRequest>()

    /**
     * 发起请求
     */
    private val _changeResult = _changeAccount.switchMap { getting ->
        repository.forgotPassword(getting)
    }
    /**
     * Every result, successful or not, hides the loading dialog here.
     */
    private val changeResult = _changeResult.map {
        showLoadingDialog = false
        it.unifiedResult(true)
    }

    init {
        // Failures only end the loading dialog and never reach the callback.
        changeResult.observeForever {
            if (it == null) return@observeForever
            if (it.success) forgotCallback?.invoke()
        }
    }

    /**
     * Checks phone, password length, password match and code in that order; the first failure
     * shows a toast and returns before the loading dialog appears.
     */
    fun forgotPassword() {
        if (!isPhone(phone)) {
            showToast("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7")
            return
        }
        if (password.length < 6) {
            showToast("\u5bc6\u7801\u957f\u5ea6\u4e0d\u8db36\u4f4d")
            return
        }
        if (password2 != password) {
            showToast("\u4e24\u6b21\u8f93\u5165\u7684\u5bc6\u7801\u4e0d\u4e00\u81f4")
            return
        }
        // Accepts codes longer than 6 characters, while clickable requires exactly 6.
        if (code.length < 6) {
            showToast("\u9a8c\u8bc1\u7801\u957f\u5ea6\u4e0d\u8db36\u4f4d")
            return
        }
        mingLog("forgotPassword")
        showLoadingDialog = true
        // Setting the value triggers the switchMap, so each valid submit makes one request.
        _changeAccount.value = AccountRequest(phone =  phone, password = password, verifyCode = code)
    }

    fun putForgotCallback(onLogout: () -> Unit) {
        forgotCallback = onLogout
    }

    /**
     * Replacing phone also makes clickable recompute.
     */
    fun putForgotPhone(forgotPhone: String) {
        phone = forgotPhone
    }
}
