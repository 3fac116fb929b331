/*
 * Changes the account's phone number: the user enters a new phone, the password and a six-digit
 * code in Compose state, and changePhone validates them before pushing an AccountRequest into
 * _changeAccount. The switchMap turns each request into a repository phone update, and the mapped
 * result closes the loading dialog and goes through unifiedResult with failure messages. The
 * observer set up in init runs the callback from putChangeCallback only when the result succeeds.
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

class ChangePhoneViewModel(repository: AccountRepository) : BaseViewModel() {

    private var changeCallback: (() -> Unit)? = null
    val verifyUrl = ServiceCreator.createDataWebUrl()

    var isPeople by mutableStateOf(false)
    var showWebView by mutableStateOf(false)
    /**
     * Unlike the password screen, the phone here is typed by the user.
     */
    var phone by mutableStateOf("")
    var code by mutableStateOf("")
    var password by mutableStateOf("")

    /**
     * Example: a valid phone, password "abcdef" and code "123456" enable the button; a
     * five-character password disables it.
     */
    val clickable by derivedStateOf {
        isPhone(phone) && password.length >= 6 && code.length == 6
    }

    private val _changeAccount = MutableLiveData<AccountRequest>()

    /**
     * A newer request replaces the previous source, so older results are no longer delivered.
     */
    private val _changeResult = _changeAccount.switchMap { accountRequest ->
        repository.updatePhone(account = accountRequest)
    }

    private val changeResult = _changeResult.map { result ->
        setShowLoadingDialog(false)
        unifiedResult<Any>(result, showFailureMessage = true)
    }

    /**
     * The first failing check shows a toast and returns, so no request is sent and no loading
     * dialog is shown.
     */
    fun changePhone() {
        if (!isPhone(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        if (password.length < 6) {
            showToast("密码长度不足6位")
            return
        }
        if (code.length < 6) {
            showToast("验证码长度不足6位")
            return
        }
        mingLog("updatePhone")
        setShowLoadingDialog(true)
        // Three-argument AccountRequest, unlike the four-argument form used for password changes.
        _changeAccount.value = AccountRequest(phone, password, code)
    }

    init {
        // Keeps the result chain active without a lifecycle owner; failed results do not invoke
        // the callback.
        changeResult.observeForever { result ->
            if (result != null && result.success) {
                changeCallback?.invoke()
            }
        }
    }

    fun putChangeCallback(onLogout: () -> Unit) {
        changeCallback = onLogout
    }

}
