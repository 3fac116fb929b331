/*
 * Backs a phone-and-password login: Compose state holds the inputs, login() checks them and posts
 * an AccountRequest, and a switchMap/map chain turns each request into a repository call whose
 * mapped result is observed here. The observer set up in init closes the loading dialog and, on
 * success, runs the callback stored by putLoginCallback.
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
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.EasyDataStore
import com.callaria.mingtongxue.utils.isPhone
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast

class LoginViewModel(repository: AccountRepository) : BaseViewModel() {
    /**
     * Starts with the value saved under the "account" key, or empty if none is saved.
     */
    var phone by mutableStateOf<String>(EasyDataStore.getData("account", ""))
    var password by mutableStateOf("")
    var selected by mutableStateOf(false)
    /**
     * Recomputed whenever phone, password or selected change, and uses the same three checks as
     * login().
     */
    val clickable by derivedStateOf { selected && isPhone(phone) && password.length >= 6 }

    private var loginCallback: (() -> Unit)? = null

    private val _account = MutableLiveData<AccountRequest>()
    private val _loginResult = _account.switchMap {
        repository.login(it)
    }

    /**
     * When unifiedResult yields null or has no result, nothing is copied and onLogin is skipped.
     */
    private val loginResult = _loginResult.map { it.unifiedResult(true).apply {
        this?.result?.copyToAppUser()
        this?.result?.let { AppUser.onLogin(phone) }
    }
    }

    init {
        loginResult.observeForever {
            if (it?.success == true) {
                mingLog("onLogin")
                loginCallback?.invoke()
            }
            // Runs on failures too, so the loading dialog opened by login() always closes.
            showLoadingDialog = false
        }
    }

    fun login() {
        if (!isPhone(phone)) {
            showToast("请输入正确的手机号")
            return
        }
        if (password.length < 6) {
            showToast("密码长度不足6位")
            return
        }
        if (!selected) {
            showToast("请先阅读并同意协议")
            return
        }
        mingLog("login")
        showLoadingDialog = true
        // Each assignment starts a new repository.login call through the switchMap.
        _account.value = AccountRequest(phone, password)
    }

    fun checkOneStepLogin() {
        AppUser.checkOneStepLogin()
    }

    fun preLogin(onSuccess : (Boolean, String?) -> Unit) {
        AppUser.oneStepPreLogin(onSuccess)
    }

    //登录成功回调函数
    fun putLoginCallback(onLoginSuccess: () -> Unit) {
        loginCallback = onLoginSuccess
    }
}
