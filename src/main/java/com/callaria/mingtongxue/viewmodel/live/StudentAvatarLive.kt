/*
 * Sends an avatar request to the repository's quality check each time avatarQualityCheck is
 * called. The response, mapped through unifiedResult, is exposed as checkResult, and the chain
 * only runs while it is observed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.request.Avatar64Request
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class StudentAvatarLive(repository: HomeSchoolRepository) {
    private val _avatarCheck = MutableLiveData<Avatar64Request>()
    private val _checkResult = _avatarCheck.switchMap {
        repository.avatarQualityCheck(it)
    }
    val checkResult: LiveData<MingApiResult<Any>?> =
        _checkResult.map {
            unifiedResult(it)
        }

    fun avatarQualityCheck(data: Avatar64Request) {
        // This must run on the main thread. Each call starts a new check through switchMap, even
        // if the request is unchanged.
        _avatarCheck.value = data
    }
}
