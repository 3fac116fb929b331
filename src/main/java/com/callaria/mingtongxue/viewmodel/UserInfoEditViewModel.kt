/*
 * Keeps an editable copy of the signed-in user's profile and submits it through
 * ChangeUserInfoLive. Picking an image shows the local Uri at once and uploads it through
 * ossRepository in the background. Only a successful upload writes the returned URL into newUser.
 * When the change result reports success, the edits are copied into AppUser.user, saved locally,
 * and the callback registered through putChangeCallback runs.
 */
package com.callaria.mingtongxue.viewmodel

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.MingUser
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.OSSRepository
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.live.ChangeUserInfoLive
import kotlinx.coroutines.launch

class UserInfoEditViewModel(private val ossRepository: OSSRepository, repository: AccountRepository) : BaseViewModel() {

    private var changeCallback: (() -> Unit)? = null

    /**
     * A new MingUser built from AppUser.user's fields, so edits stay off the shared user until the
     * server accepts them.
     */
    val newUser = MingUser(AppUser.user.id, AppUser.user.nickname, AppUser.user.avatar, isMale = AppUser.user.isMale)

    var nickNameField by mutableStateOf(TextFieldValue(newUser.nickname))

    /**
     * True when any of the three editable fields differs from AppUser.user; change() uses it to
     * avoid sending a request that has nothing to change.
     */
    val isChanged by derivedStateOf {
        (newUser.isMale != AppUser.user.isMale
                || newUser.avatar != AppUser.user.avatar
                || newUser.nickname != AppUser.user.nickname)
    }

    private val changeUserInfoLive = ChangeUserInfoLive(repository)

    /**
     * Typed Any? so it can hold either the stored avatar value or a freshly picked Uri for the
     * preview.
     */
    var avatar: Any? by mutableStateOf(AppUser.user.avatar)
        private set

    init {
        changeUserInfoLive.changeResult.observeForever { it ->
            setShowLoadingDialog(false)
            // A null result stops here, after the loading dialog is already hidden.
            it ?: return@observeForever
            if (it.success) {
                AppUser.user.nickname = newUser.nickname
                AppUser.user.isMale = newUser.isMale
                AppUser.user.avatar = newUser.avatar
                AppUser.saveUserLocal()
                changeCallback?.invoke()
            }
        }
    }

    fun change() {
        // A request is sent only when the copy still has the current user's id and something has
        // changed; an unchanged profile gets a toast instead.
        if (newUser.id == AppUser.user.id) {
            if (isChanged) {
                setShowLoadingDialog(true)
                changeUserInfoLive.change(newUser)
            } else {
                showToast("\u6ca1\u4ec0\u4e48\u53ef\u4ee5\u66f4\u6539\u7684")
            }
        }
    }

    fun choosePic(img: Uri) {
        avatar = img
        viewModelScope.launch {
            val result = ossRepository.uploadImage(img)
            val success = result.first
            val url = result.second
            mingLog("$success,$url")
            if (success) {
                newUser.avatar = url
            } else {
                showToast("\u4e0a\u4f20\u5931\u8d25")
                newUser.avatar = AppUser.user.avatar
                avatar = AppUser.user.avatar
            }
        }
    }

    fun putChangeCallback(onBackClicked: () -> Unit) {
        this.changeCallback = onBackClicked
    }

}
