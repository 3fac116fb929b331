/*
 * Sends a become-creator request through the repository each time beACreator is called, and shows
 * any failure message as a toast.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.repository.AccountRepository
import com.callaria.mingtongxue.utils.showToast

class CreatorCenterViewModel(repository: AccountRepository) : BaseViewModel() {


    private val _beCreator = MutableLiveData<Boolean>()
    /**
     * Each new trigger value switches to a fresh repository LiveData, so repeated calls send
     * repeated requests.
     */
    private val _beCreatorResult = _beCreator.switchMap { repository.beACreator() }
    private val beCreatorResult = _beCreatorResult.map {
        it.exceptionOrNull()?.message?.let{
            showToast(it)
        }
        it.getOrNull()
    }

    init {
        // keep the result observed so the request runs and errors are shown
        beCreatorResult.observeForever { }
    }

    fun beACreator() {
        _beCreator.value = true
    }

}
