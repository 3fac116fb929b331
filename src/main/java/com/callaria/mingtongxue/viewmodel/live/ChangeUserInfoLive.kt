/*
 * Turns edit requests into observable results. Each call to change or changeDevice writes a
 * trigger LiveData, whose switchMap starts the matching AccountRepository call and whose map
 * passes the response through unifiedResult. Repository calls only run while the public result is
 * observed. The setters write value directly, so callers must stay on the main thread.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.data.MingUser
import com.callaria.mingtongxue.model.request.account.EditUserInfoRequest
import com.callaria.mingtongxue.model.request.account.convertToEditUserInfo
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.repository.unifiedResult

class ChangeUserInfoLive(repository: AccountRepository) {

    private val _changeAccount = MutableLiveData<EditUserInfoRequest>()
    /**
     * Every assignment, even one equal to the last, starts a fresh changeUserInfo call and drops
     * the previous source.
     */
    private val _changeResult = _changeAccount.switchMap {
        repository.changeUserInfo(it)
    }
    val changeResult: LiveData<MingApiResult<Any>?> = _changeResult.map { response ->
        response.unifiedResult()
    }

    private val _changeDevice = MutableLiveData<String>()
    private val _changeDeviceResult = _changeDevice.switchMap {
        repository.changeUserDevice(it)
    }
    val changeDeviceResult: LiveData<MingApiResult<Any>?> = _changeDeviceResult.map { response ->
        response.unifiedResult()
    }

    fun change(newUser: MingUser) {
        _changeAccount.value = newUser.convertToEditUserInfo()
    }

    fun changeDevice(clientId: String) {
        _changeDevice.value = clientId
    }
}
