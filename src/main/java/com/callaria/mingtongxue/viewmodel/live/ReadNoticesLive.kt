package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.repository.unifiedResult

// 修改通知状态
class ReadNoticesLive(repository: SystemNoticeRepository) {
    private val _readNoticesData = MutableLiveData<List<String>>()
    /**
     * The whole id list goes in one request, even if it is empty. A newer list drops the older
     * result.
     */
    private val _readResult = Transformations.switchMap(_readNoticesData) {
        repository.readNotices(it)
    }
    val readResult = Transformations.map(_readResult) { result ->
        result.unifiedResult()
    }
    fun readNotices(noticeIds: List<String>){
        _readNoticesData.value = noticeIds
    }
}
