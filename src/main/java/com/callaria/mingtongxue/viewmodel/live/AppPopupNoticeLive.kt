/*
 * Loads the home popup notice and marks a popup as read, each as LiveData driven by a trigger
 * value. checkAppPopupNotice or readAppPopupNotice sets its trigger, and switchMap then calls the
 * repository. map unwraps the response, shows a toast with the message when success is false, and
 * emits null when unifiedResult gives nothing. No request runs until the matching public LiveData
 * has an active observer.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.showToast

class AppPopupNoticeLive internal constructor(repository: SystemNoticeRepository) {
    private val _bool = MutableLiveData<Boolean>()
    private val _appDialogNotice = _bool.switchMap {
        repository.getHomePopupNotice()
    }
    val appPopupNotice = _appDialogNotice.map {
        val res = it.unifiedResult()
        if (res != null) {
            if (!res.success) res.message.showToast()
            res.result
        } else {
            null
        }
    }

    private val _popupId = MutableLiveData<String>()
    private val _readResult = _popupId.switchMap {
        repository.readHomePopupNotice(it)
    }
    val readResult = _readResult.map {
        val res = it.unifiedResult()
        if (res != null) {
            if (!res.success) res.message.showToast()
            res.result
        } else {
            null
        }
    }

    fun checkAppPopupNotice() {
        _bool.value = true
    }

    fun readAppPopupNotice(detailId: String) {
        // Blank ids are dropped, so no read request is made for them.
        if (detailId.isNotBlank()) {
            _popupId.value = detailId
        }
    }
}
