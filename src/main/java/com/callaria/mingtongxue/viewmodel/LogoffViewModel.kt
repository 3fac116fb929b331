/*
 * Backs account deletion: the user enters a code and password, logoff() checks their lengths and
 * posts an AccountRequest with the stored phone, and a switchMap/map chain sends it to
 * repository.logoff. The observer in init closes the loading dialog and sets logoffSuccess on
 * success, which the UI can read as Compose state.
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
import com.callaria.mingtongxue.utils.umengAccountEvent

class LogoffViewModel(repository: AccountRepository) : BaseViewModel() {

    /**
     * Only read for the log line in logoff().
     */
    private val userId: String by derivedStateOf { AppUser.user.id }

    /**
     * Built once when the view model is created, and getVerifyUrl returns this same string.
     */
    private val verifyUrl = ServiceCreator.createDataWebUrl()

    var isPeople by mutableStateOf(false)

    var showWebView by mutableStateOf(false)

    val phone by derivedStateOf { AppUser.user.phone }

    var code by mutableStateOf("")

    var password by mutableStateOf("")

    /**
     * Needs a code of exactly 6 characters, while logoff() only rejects codes shorter than 6.
     */
    val clickable by derivedStateOf { isPhone(phone) && code.length == 6 && password.length >= 6 }

    private val _logoffAccount = MutableLiveData<AccountRequest>()
    private val _logoffResult = _logoffAccount.switchMap {
        repository.logoff(it)
    }
    private val logoffResult = _logoffResult.map { it.unifiedResult(true) }

    var logoffSuccess by mutableStateOf(false)

    init {
        logoffResult.observeForever {
            showLoadingDialog = false
            if (it?.success == true) {
                // Only ever set to true here, so a failed result leaves it unchanged.
                logoffSuccess = true
            }
        }
    }

    fun getVerifyUrl(): String {
        return verifyUrl
    }

    fun logoff() {
        if (code.length < 6) {
            showToast("验证码长度不足6位")
            return
        }

        if (password.length < 6) {
            showToast("密码长度不足6位")
            return
        }

        showLoadingDialog = true

         mingLog("logoff, " + userId)

        _logoffAccount.value = AccountRequest(phone, password, code)

        // Reported when the request is posted, before any result is known.
        umengAccountEvent("app_logoff", phone)

    }

}
