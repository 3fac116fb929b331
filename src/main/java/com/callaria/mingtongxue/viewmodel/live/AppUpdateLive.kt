/*
 * Fetches app update information on demand. getAppUpdate sets the trigger and switchMap calls the
 * repository. map converts a result with convertToAppUpdate, shows a toast on failure, and emits
 * null when unifiedResult gives nothing. The request runs only while appUpdate is observed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.showToast

class AppUpdateLive internal constructor(repository: SystemNoticeRepository) {
    private val _bool = MutableLiveData<Boolean>()
    private val _appUpdate = _bool.switchMap {
        repository.getAppUpdate()
    }
    val appUpdate = _appUpdate.map {
        val res = it.unifiedResult()
        if (res != null) {
            if (!res.success) res.message.showToast()
            res.result?.convertToAppUpdate()
        } else {
            null
        }
    }

    fun getAppUpdate() {
        _bool.value = true
    }
}
