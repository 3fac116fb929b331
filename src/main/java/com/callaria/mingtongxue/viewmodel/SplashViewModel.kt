/*
 * Runs the splash screen's startup login: agree() records consent, starts the SDKs and then tries
 * an automatic login. autoLogin picks one of three outcomes from the stored account, the visitor
 * flag and the token. Only the token path fetches user info, and that result comes back through an
 * observer registered in init. Outcomes reach the screen through the one callback set by
 * putLoginCallback, and any outcome reported while that callback is still null is lost.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.utils.EasyDataStore
import com.callaria.mingtongxue.utils.mingApiLog
import com.callaria.mingtongxue.viewmodel.live.UserInfoLive
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashViewModel(repository: SocialRepository) : BaseViewModel() {
    // 是否显示用户协议弹窗
    var showAgreeDialog by mutableStateOf(false)
    // 登陆回调
    private var loginCallback: ((loginResultType: LoginResultType) -> Unit)? = null
    private val userInfoLive = UserInfoLive(repository, false)
    init {
        userInfoLive.userInfo.observeForever {
            // Launched in viewModelScope so the failure branch can suspend on delay without
            // blocking the observer.
            viewModelScope.launch {
                mingApiLog(it?.toString() ?: "")
                if (it != null && it.success) {
                    // The fetched user is copied into AppUser before Success is reported, so the
                    // screen already sees the logged-in user.
                    it.result?.copyToAppUser()
                    loginCallback?.invoke(LoginResultType.Success)
                } else {
                    // Waits 1200 ms before reporting a null or unsuccessful result as Failed.
                    delay(1200)
                    mingApiLog(it.toString())
                    loginCallback?.invoke(LoginResultType.Failed)
                }
            }
        }
        userInfoLive.sharedInfo.observeForever {
            // This only ever sets the flag to true; a null or empty list leaves whatever value was
            // there before.
            if (!it.isNullOrEmpty()) {
                AppUser.hasChildShared = true
            }
        }
    }
    fun agree() {
        showAgreeDialog = false
        App.agreePrivacyPolicy(true)
        App.activity?.initSdks()
        autoLogin()
    }

    // 自动登陆
    fun autoLogin() {
        // The order matters: a blank stored account plus a visitor user gives NewUser even when a
        // token exists, and Failed is reported only when the token is blank.
        if (EasyDataStore.getData("account", "").isBlank() && AppUser.isVisitorUser) {
            loginCallback?.invoke(LoginResultType.NewUser)
        } else if (AppUser.user.token.isNotBlank()) {
            mingApiLog("getUserInfo")
            userInfoLive.getUserInfo()
        } else {
            loginCallback?.invoke(LoginResultType.Failed)
        }
    }

    fun putLoginCallback(callback: (loginResult: LoginResultType) -> Unit) {
        loginCallback = callback
    }

}
