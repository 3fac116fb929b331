/*
 * Loads the current user's info and the child-shared info together from a single call. getUserInfo
 * sets isUserLoading and fires both triggers; userInfo clears the flag when its result arrives and
 * passes sendLogoutMessage on as handleLogout.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.response.account.UserResponse
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.unifiedResult

class UserInfoLive(repository: SocialRepository, sendLogoutMessage: Boolean = true) {


    var isUserLoading = mutableStateOf(false)
    private val _loadUser = MutableLiveData<Boolean>()
    private val _userInfo = _loadUser.switchMap {
        repository.getUserInfo()
    }

    val userInfo = _userInfo.map {
        isUserLoading.value = false
        // A null emission from the repository yields null here rather than a result.
        it?.unifiedResult<UserResponse>(handleLogout = sendLogoutMessage)

    }


    private val _childShared = MutableLiveData<Boolean>()
    private val _sharedInfo = _childShared.switchMap {
        repository.getChildShared()
    }
    val sharedInfo = _sharedInfo.map {
        it?.unifiedResult()?.result
    }


    fun getUserInfo() {
        if (!isUserLoading.value) {
            isUserLoading.value = true
            _loadUser.value = true
            // Shared info sits behind the same guard, so it reloads only when user info is not
            // already loading.
            _childShared.value = true
        }
    }

}
