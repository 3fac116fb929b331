/*
 * Fetches home notices and vision-down notices on request. Each load method sets its flag and
 * posts true to a trigger LiveData, whose switchMap starts the repository call. The mapped output
 * clears that flag and converts the unified result, giving null when there is none.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.model.response.convertToMingMessageList
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.repository.HomeSchoolRepository

@StabilityInferred(parameters = 0)
class HomeNoticeLive(repository: HomeSchoolRepository) {

    private val _loadHome = MutableLiveData<Boolean>()

    /**
     * Each new trigger value makes switchMap drop the previous repository source and observe a
     * fresh one.
     */
    private val _homeInfo = _loadHome.switchMap {
        repository.getHomeNoticeFull()
    }

    // 首页消息信息
    val homeNoticeInfo: LiveData<HomeNoticeFullData?> = _homeInfo.map {
        // This map runs only while homeNoticeInfo is observed, so with no observer the flag stays
        // set and later loads return early.
        isLoading = false
        val result = it.unifiedResult()
        result?.result?.convertToHomeNoticeFullData()
    }

    private var isLoading = false

    private val _loadVisionDownInfo = MutableLiveData<Boolean>()

    private val _visionDownInfo = _loadVisionDownInfo.switchMap {
        repository.getVisionDownNotice()
    }

    // 视力通知
    val visionDownInfo: LiveData<List<MingMessage>?> = _visionDownInfo.map {
        isVisionDownInfoLoading = false
        val result = it.unifiedResult()
        result?.result?.convertToMingMessageList()
    }

    private var isVisionDownInfoLoading = false


    fun loadHomeNoticeInfo() {
        // 加载首页通知
        if (isLoading) return
        isLoading = true
        _loadHome.value = true
    }

    fun loadVisionDownInfo() {
        if (isVisionDownInfoLoading) return
        isVisionDownInfoLoading = true
        _loadVisionDownInfo.value = true
    }
}
