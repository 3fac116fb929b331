/*
 * Drives home-page loading: getHomeInfo and getHomeGifts set trigger LiveData that switchMap turns
 * into SocialRepository calls, and homeInfo and homeGifts unwrap each response with unifiedResult.
 * Only home info is guarded by isLoading; gift loads have no in-progress guard but are skipped for
 * visitor users.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.HomeData
import com.callaria.mingtongxue.model.response.convertToHomeData
import com.callaria.mingtongxue.repository.SocialRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.mingLog

class HomeLive(repository: SocialRepository) {

    /**
     * 是否正在加载
     */
    var isLoading: MutableState<Boolean> = mutableStateOf(false)

    /**
     * 开始加载数据的标识
     */
    private val _loadHome = MutableLiveData<Boolean>()

    // 首页信息
    private val _homeInfo = _loadHome.switchMap {
        repository.getHome()
    }
    val homeInfo: LiveData<HomeData?> = _homeInfo.map {
        // Reset before unwrapping, so a null or failed response still ends loading; this reset
        // runs only while homeInfo is observed.
        isLoading.value = false
        val result = it?.unifiedResult()?.result
        return@map result?.convertToHomeData()
    }

    // 鲜花墙数据
    private val _loadHomeGifts = MutableLiveData<Boolean>()
    private val _homeGifts = _loadHomeGifts.switchMap {
        repository.getGiftInfoList()
    }
    val homeGifts = _homeGifts.map {
        it?.unifiedResult()?.result
    }

    fun getHomeGifts() {
        // Visitors never trigger the request, so homeGifts does not emit for them.
        if (AppUser.isVisitorUser) {
            mingLog("访客用户不需要调用该接口")
            return
        }
        _loadHomeGifts.value = true
    }

    fun getHomeInfo() {
        if (!isLoading.value) {
            isLoading.value = true
            _loadHome.value = true
        }
    }
}
