/*
 * Marks comment and at notices as read: each (notice id, page) request goes through switchMap to
 * the repository, and readResult unwraps the outcome to its value or null.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.repository.requestPage
import com.callaria.mingtongxue.utils.showToast

/**
 * @Description:
 * 构造函数注入的 LiveData，Live本来就是用作数据监听的，不需要viewModel的
 * 适合不同页面复用的 LiveData ，还有viewModel
 */
class ReadCommentAtNoticeLive(repository: SystemNoticeRepository) {
    private val _readNoticesData = MutableLiveData<Pair<String, Int>>()
    /**
     * Only the latest request's result is followed.
     */
    private val _readResult = _readNoticesData.switchMap {
        repository.readCommentAtNotice(it)
    }

    /**
     * On failure the exception message, if any, is toasted and null is emitted.
     */
    val readResult = _readResult.map {
        it.onFailure { exception ->
            exception.message?.showToast()
        }
        it.getOrNull()
    }

    fun readNotices(noticeId:String, page:Int) {
        _readNoticesData.requestPage(noticeId,page)
    }

}
