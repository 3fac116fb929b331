/*
 * Validates a phone number taken from the current AppUser, a six-digit code and a new password
 * typed twice, all held in Compose state, then sends an AccountRequest to the repository's
 * password update. Setting the request into _changeAccount triggers the switchMap to the
 * repository; the mapped result hides the loading dialog and is passed to unifiedResult, which
 * shows failures. An observer registered at construction runs the stored callback only on a
 * successful result, so putChangeCallback must be called before a success arrives or nothing runs.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.account.AccountRequest
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.isPhone
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast

class ChangePasswordViewModel(repository: AccountRepository) : BaseViewModel() {

    private var changeCallback: (() -> Unit)? = null
    val verifyUrl = ServiceCreator.createDataWebUrl()

    var isPeople by mutableStateOf(false)
    var showWebView by mutableStateOf(false)
    /**
     * The phone is not typed on this screen; it always comes from the logged-in AppUser.
     */
    val phone by derivedStateOf { AppUser.user.phone }

    var code by mutableStateOf("")
    var password by mutableStateOf("")
    var password2 by mutableStateOf("")

    /**
     * Example: a valid phone, code "123456" and both passwords "abcdef" gives true; a
     * seven-character code gives false here, though changePassword only rejects codes shorter than
     * six.
     */
    val clickable by derivedStateOf {
        isPhone(phone) && code.length == 6 && password2 == password && password.length >= 6
    }

    private val _changeAccount = MutableLiveData<AccountRequest>()

    /**
     * Each new request replaces the previous repository source, so only the latest request's
     * result is delivered.
     */
    private val _changeResult = _changeAccount.switchMap { accountRequest ->
        repository.updatePassword(account = accountRequest)
    }

    /**
     * Runs once per repository emission, closing the loading dialog opened in changePassword.
     */
    private val changeResult = _changeResult.map { result ->
        setShowLoadingDialog(false)
        unifiedResult<Any>(result, showFailureMessage = true)
    }

    fun changePassword() {
        // Checks run in this order; the first failure shows a toast and returns before the loading
        // dialog is opened.
        if (!isPhone(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        if (password.length < 6) {
            showToast("新密码长度不足6位")
            return
        }
        if (password2 != password) {
            showToast("两次输入的密码不一致")
            return
        }
        if (code.length < 6) {
            showToast("验证码长度不足6位")
            return
        }
        mingLog("updatePassword")
        setShowLoadingDialog(true)
        // setValue must run on the main thread; the null is the second positional argument of
        // AccountRequest.
        _changeAccount.value = AccountRequest(phone, null, code, password)
    }

    init {
        // Observing forever keeps the lazy map and switchMap chain active without a lifecycle
        // owner, so posted requests reach the repository.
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
