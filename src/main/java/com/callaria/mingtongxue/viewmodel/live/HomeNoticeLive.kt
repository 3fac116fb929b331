package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.h0_2
import androidx.lifecycle.m0_2
import androidx.lifecycle.y0
import com.callaria.mingtongxue.model.data.HomeNoticeFullData
import com.callaria.mingtongxue.model.data.MingMessage
import com.callaria.mingtongxue.model.response.convertToMingMessageList
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.repository.HomeSchoolRepository

@StabilityInferred(parameters = 0)
class HomeNoticeLive(repository: HomeSchoolRepository) {

    private val _loadHome = m0_2<Boolean>()

    private val _homeInfo = y0.j(_loadHome) {
        repository.getHomeNoticeFull()
    }

    // 首页消息信息
    val homeNoticeInfo: h0_2<HomeNoticeFullData?> = y0.i(_homeInfo) {
        isLoading = false
        // A null unified result or a null inner result gives null here instead of data.
        val result = it.unifiedResult()
        result?.result?.convertToHomeNoticeFullData()
    }

    private var isLoading = false

    private val _loadVisionDownInfo = m0_2<Boolean>()

    private val _visionDownInfo = y0.j(_loadVisionDownInfo) {
        repository.getVisionDownNotice()
    }

    // 视力通知
    val visionDownInfo: h0_2<List<MingMessage>?> = y0.i(_visionDownInfo) {
        isVisionDownInfoLoading = false
        val result = it.unifiedResult()
        result?.result?.convertToMingMessageList()
    }

    private var isVisionDownInfoLoading = false


    fun loadHomeNoticeInfo() {
        // 加载首页通知
        if (isLoading) return
        // Cleared only inside the homeNoticeInfo block, so repeat calls are ignored until that
        // block has run; if it never runs, later calls do nothing.
        isLoading = true
        _loadHome.j(true)
    }

    fun loadVisionDownInfo() {
        // Same guard as loadHomeNoticeInfo; the flag is cleared only in the visionDownInfo block.
        if (isVisionDownInfoLoading) return
        isVisionDownInfoLoading = true
        _loadVisionDownInfo.j(true)
    }
}
