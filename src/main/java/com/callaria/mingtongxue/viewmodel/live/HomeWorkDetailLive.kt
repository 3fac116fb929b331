/*
 * Runs four request-and-result streams for a homework notice. Each public method posts its
 * arguments into a private MutableLiveData, a switchMap swaps in the repository's LiveData for
 * those arguments, and a map passes each emission through unifiedResult. The detail stream also
 * drives isRefreshing, which getHomeWorkDetail sets and the detail map clears. Calls must run on
 * the main thread because they assign LiveData.value directly, and mapped streams only compute
 * while observed.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.data.homeSchool.homework.HomeWorkDetailData
import com.callaria.mingtongxue.model.response.HomeWorkDetailResponse
import com.callaria.mingtongxue.model.response.convertToHomeWorkDetailData
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class HomeWorkDetailLive(repository: HomeSchoolRepository) {

    /**
     * Set true in getHomeWorkDetail and back to false inside the detail map, so it stays true
     * until a detail reply reaches an observer of homeWorkDetailData.
     */
    var isRefreshing = mutableStateOf(false)

    private val _readHomeWorkData = MutableLiveData<Pair<String, String>>()
    /**
     * switchMap drops the previous repository source whenever a new pair is posted, so only the
     * latest request's result is delivered.
     */
    private val _readHomeWorkResult = _readHomeWorkData.switchMap { params: Pair<String, String> ->
        repository.parentReadHomeWork(params)
    }
    val readHomeWorkResult: LiveData<MingApiResult<Any>?> = _readHomeWorkResult.map {
        it.unifiedResult()
    }


    private val _readHomeWorkAskDataParent = MutableLiveData<Pair<String, String>>()
    private val _readHomeWorkAskResultParent =
        _readHomeWorkAskDataParent.switchMap { params: Pair<String, String> ->
            repository.parentReadHomeWorkAsk(params)
        }
    val readHomeWorkAskResultParent: LiveData<MingApiResult<Any>?> =
        _readHomeWorkAskResultParent.map {
            it.unifiedResult()
        }


    private val _readHomeWorkAskData = MutableLiveData<String>()
    private val _readHomeWorkAskResult =
        _readHomeWorkAskData.switchMap { noticeId: String ->
            repository.readHomeWorkAsk(noticeId)
        }
    val readHomeWorkAskResult: LiveData<MingApiResult<Any>?> =
        _readHomeWorkAskResult.map {
            it.unifiedResult()
        }

    private val _homeWorkId = MutableLiveData<String>()
    private val _homeWorkDetail = _homeWorkId.switchMap { noticeId: String ->
        repository.getHomeWorkDetail(noticeId)
    }.map {
        // Cleared on every emission, success or failure, before the result is unwrapped.
        isRefreshing.value = false
        val output = it.unifiedResult()
        // A null output or null result yields null detail; a non-null result must be a
        // HomeWorkDetailResponse or the cast throws.
        output?.result?.let { data ->
            (data as HomeWorkDetailResponse).convertToHomeWorkDetailData()
        }
    }
    val homeWorkDetailData: LiveData<HomeWorkDetailData?> = _homeWorkDetail

    fun getHomeWorkDetail(noticeId: String) {
        isRefreshing.value = true
        // Each assignment emits, so posting the same id again still reruns the switchMap and calls
        // the repository again.
        _homeWorkId.value = noticeId
    }

    fun parentReadHomeWork(noticeId: String, childId: String) {
        // Pair order is noticeId then childId, passed to the repository unchanged.
        _readHomeWorkData.value = Pair(noticeId, childId)
    }

    fun parentReadHomeWorkAsk(noticeId: String, childId: String) {
        _readHomeWorkAskDataParent.value = Pair(noticeId, childId)
    }

    fun readHomeWorkAsk(noticeId: String) {
        _readHomeWorkAskData.value = noticeId
    }
}
