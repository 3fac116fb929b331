/*
 * Checks the quality of a base64 avatar. checkAvatar stores the callback, shows the loading dialog
 * and sends the AES-encrypted string. The observer registered in init hides the dialog on every
 * result and runs the stored callback only on success.
 */
package com.callaria.mingtongxue.viewmodel

import com.callaria.mingtongxue.model.request.Avatar64Request
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.aesEncrypt
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.live.StudentAvatarLive

class AvatarChooseViewModel(
    repository: HomeSchoolRepository,
) : BaseViewModel() {

    /**
     * Volatile, so a write on one thread is seen by reads on other threads.
     */
    @Volatile
    var isTakingPhoto = false
    private var niceAvatarCallback: (() -> Unit)? = null
    private val studentAvatarLive = StudentAvatarLive(repository)

    init {
        studentAvatarLive.checkResult.observeForever {
            mingLog(it.toString())
            showLoadingDialog = false
            if (it?.success == true) {
                niceAvatarCallback?.invoke()
            }
        }
    }

    fun checkAvatar(avatar64: String, niceCallback: () -> Unit) {
        // A later call replaces this callback, so only the most recent one runs.
        niceAvatarCallback = niceCallback
        showLoadingDialog = true
        studentAvatarLive.avatarQualityCheck(Avatar64Request(avatar64.aesEncrypt()))
    }
}
