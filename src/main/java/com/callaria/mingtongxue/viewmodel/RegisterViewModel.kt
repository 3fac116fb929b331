/*
 * Holds Compose state for two sign-up forms: a phone, code and password form, and a one-step form
 * keyed by the value passed to putPn. Each submit validates the fields and writes a request into a
 * MutableLiveData trigger. A switchMap turns that trigger into a repository call, and map passes
 * the outcome through unifiedResult. Observers registered in init hide the loading dialog and show
 * the success page. Login success calls the callback stored by putLoginCallback, so that callback
 * must be set before login is called.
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
import com.callaria.mingtongxue.model.request.account.OneStepRegisterRequest
import com.callaria.mingtongxue.network.ServiceCreator
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.isPhone
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.utils.umengAccountEvent

class RegisterViewModel(repository: AccountRepository) : BaseViewModel() {

    /**
     * Stays null until putLoginCallback runs; a successful login with no callback set only logs.
     */
    private var loginCallback: (() -> Unit)? = null

    val verifyUrl = ServiceCreator.createDataWebUrl()

    // =========注册登录页
    // 手机号
    var phone by mutableStateOf("")

    // 同意协议
    var selected by mutableStateOf(false)

    var isPeople by mutableStateOf(false)

    // 是否显示验证码网页
    var showWebView by mutableStateOf(false)

    // 验证码
    var code by mutableStateOf("")

    // 密码
    var password by mutableStateOf("")

    // 再次输入密码
    var password2 by mutableStateOf("")

    // 当前按钮是否可以点击
    val clickable by derivedStateOf {
        // This differs slightly from register(): the button needs a code of exactly 6 characters,
        // while register() only rejects codes shorter than 6. A 7-character code therefore passes
        // register() but leaves the button disabled.
        phone.isPhone() && code.length == 6 && password2 == password && password.length >= 6 && selected
    }

    private val _registerAccount = MutableLiveData<AccountRequest>()
    /**
     * Each new value assigned to _registerAccount starts a fresh repository.register call, and its
     * result flows on to registerResult.
     */
    private val _registerResult = _registerAccount.switchMap { accountRequest ->
        repository.register(accountRequest)
    }
    private val registerResult = _registerResult.map { result ->
        result.unifiedResult(true)
    }

    private val _account = MutableLiveData<AccountRequest>()
    private val _loginResult = _account.switchMap { accountRequest ->
        repository.login(accountRequest)
    }
    private val loginResult = _loginResult.map { result ->
        result.unifiedResult(true)?.apply {
            // A successful login copies the returned account into AppUser and marks the user
            // logged in with the phone typed into this form.
            this.result?.let {
                it.copyToAppUser()
                AppUser.onLogin(this@RegisterViewModel.phone)
            }
        }
    }

    /**
     * Only the result observers in init set this to true; nothing here resets it to false.
     */
    var showSuccessPage by mutableStateOf(false)
        private set

    // =========本机号码一键登录页
    private var pn by mutableStateOf("")

    fun putPn(pn: String) {
        this.pn = pn
    }

    // 是否在本机号码一键登录/注册页
    val inOneStepPage by derivedStateOf {
        pn.isNotBlank()
    }

    // 当前按钮是否可以点击
    val clickableOneStep by derivedStateOf {
        // One-step mode needs no verification code and no agreement checkbox, only a non-blank pn
        // and a matching password of at least 6 characters.
        pn.isNotBlank() && password2 == password && password.length >= 6
    }

    private val _registerOneStepAccount = MutableLiveData<OneStepRegisterRequest>()
    private val _registerOneStepResult = _registerOneStepAccount.switchMap { oneStepRegisterRequest ->
        repository.oneStepRegisterLogin(oneStepRegisterRequest)
    }
    private val registerOneStepResult = _registerOneStepResult.map { result ->
        result.unifiedResult(true)
    }

    init {
        // observeForever has no lifecycle owner, so these observers stay attached for as long as
        // the LiveData lives. The dialog is hidden on every emission, including failures and null
        // results.
        registerResult.observeForever {
            showLoadingDialog = false
            if (it?.success == true) {
                showSuccessPage = true
            }
        }
        registerOneStepResult.observeForever {
            showLoadingDialog = false
            // 当前请求成功并且获取到账号信息，更新缓存账号信息
            if (it?.success == true) it.result?.apply {
                copyToAppUser()
                // The phone is read from AppUser.user after copyToAppUser has run on the returned
                // account.
                AppUser.onLogin(AppUser.user.phone)
                this@RegisterViewModel.showSuccessPage = true
            }
        }
        loginResult.observeForever {
            if (it?.success == true) {
                mingLog("onLogin")
                loginCallback?.invoke()
            }
        }
    }

    // =========公共
    // 预获取登录预取号
    fun preLogin(onSuccess: (success: Boolean, msg: String?) -> Unit) {
        AppUser.oneStepPreLogin(onSuccess)
    }

    fun checkOneStepLogin() {
        AppUser.checkOneStepLogin()
    }

    // 进行账号登录请求
    fun login() {
        mingLog("registerlogin")
        // Unlike the register paths, login does no validation and shows no loading dialog.
        _account.value = AccountRequest(phone, password)
    }

    fun putLoginCallback(onAutoLogin: () -> Unit) {
        this.loginCallback = onAutoLogin
    }

    // 提交手机号与验证码，进行注册
    fun register() {
        // The checks run in order, and only the first failure is shown. For example, a short code
        // together with an unticked agreement shows only the code toast.
        if (!phone.isPhone()) {
            "请输入正确的手机号".showToast()
            return
        }
        if (code.length < 6) {
            "验证码长度不足6位".showToast()
            return
        }
        if (password.length < 6) {
            "密码长度不足6位".showToast()
            return
        }
        if (password2 != password) {
            "两次输入的密码不一致".showToast()
            return
        }
        if (!selected) {
            "请先阅读并同意协议".showToast()
            return
        }
        showLoadingDialog = true
        mingLog("register")
        _registerAccount.value = AccountRequest(phone, password, code)
        // The analytics event fires as soon as the request is queued, before the server responds.
        umengAccountEvent("app_register", phone)

    }

    // 提交密码，进行本机号码一键登录/注册
    fun registerOneStep() {
        if (password.length < 6) {
            "密码长度不足6位".showToast()
            return
        }
        if (password2 != password) {
            "两次输入的密码不一致".showToast()
            return
        }
        showLoadingDialog = true
        mingLog("registerOneStep")
        _registerOneStepAccount.value = OneStepRegisterRequest(pn, password)
        // The request carries pn, but the analytics event records AppUser.oneStepPhone.
        umengAccountEvent("app_register", AppUser.oneStepPhone)
    }
}
