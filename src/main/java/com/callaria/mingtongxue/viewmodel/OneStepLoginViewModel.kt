/*
 * Runs a one-step login: login stores a callback and posts a request, which switchMap turns into a
 * repository call whose mapped result hides the loading dialog. A permanent observer then updates
 * AppUser when no registration is needed, broadcasts the needRegister pair and reports success to
 * the callback.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.request.account.OneStepVerifyRequest
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

import com.drake.channel.sendEvent

@StabilityInferred(parameters = 0)
class OneStepLoginViewModel(
    repository: AccountRepository,
) : BaseViewModel() {

    private var loginCallback: ((isSuccess: Boolean) -> Unit)? = null
    private val _account = MutableLiveData<OneStepVerifyRequest>()
    /**
     * Each new request switches to a fresh repository LiveData and drops the previous one.
     */
    private val _loginResult = _account.switchMap { request ->
        repository.oneStepLogin(request)
    }
    private val loginResult =
        _loginResult.map {
            showLoadingDialog = false
            it.unifiedResult(true)
        }

    init {
        // observeForever keeps the chain active without a lifecycle owner; with no observer,
        // neither the map nor the repository call would run.
        loginResult.observeForever {
            var isLoginSuccess = false
            if (it?.success == true) {
                isLoginSuccess = true
                mingLog("onOneStepLogin")
                it.result?.let { accountVo ->
                    val needRegister = accountVo.needRegister()
                    // Account data reaches AppUser only when first is false; the pair is sent
                    // either way.
                    if (!needRegister.first) {
                        accountVo.copyToAppUser()
                        AppUser.onLogin(AppUser.user.phone)
                    }
                    mingLog("send needRegister")
                    // Publishes the (needRegister, ...) pair to listeners of the one-step login result
                    sendEvent(needRegister, "tag_one_step_login_result")
                }
            }
            // Also runs with false on failure; a success with a null result still reports true.
            loginCallback?.invoke(isLoginSuccess)
        }
    }

    fun login(token: String, gyuid: String, onLoginSuccess: (isSuccess: Boolean) -> Unit) {
        loginCallback = onLoginSuccess
        _account.value =
            OneStepVerifyRequest(
                token = token, gyuId = gyuid
            )
    }
}
