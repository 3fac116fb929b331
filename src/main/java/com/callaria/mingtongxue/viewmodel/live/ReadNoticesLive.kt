/*
 * Marks notices as read: readNotices stores the id list, switchMap sends each new list to the
 * repository, and readResult maps the reply through unifiedResult.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.repository.unifiedResult

// 修改通知状态
class ReadNoticesLive(repository: SystemNoticeRepository) {
    private val _readNoticesData = MutableLiveData<List<String>>()
    private val _readResult = _readNoticesData.switchMap {
        repository.readNotices(it)
    }
    val readResult = _readResult.map { result ->
        result.unifiedResult()
    }
    fun readNotices(noticeIds: List<String>){
        _readNoticesData.value = noticeIds
    }
}
