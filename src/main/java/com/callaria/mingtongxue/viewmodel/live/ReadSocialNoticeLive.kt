/*
 * Marks like or fan notices as read: the fixed constructor type chooses which repository call each
 * notice id goes to, and readResult reduces the outcome to its value or null.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.repository.SystemNoticeRepository
import com.callaria.mingtongxue.utils.showToast

/**
 * @Description:
 * 构造函数注入的 LiveData，Live本来就是用作数据监听的，不需要viewModel的
 * 适合不同页面复用的 LiveData ，还有viewModel
 */
class ReadSocialNoticeLive(
    type: SocialNoticeReadType,
    repository: SystemNoticeRepository
) {
    private val _readNoticesData = MutableLiveData<String>()
    private val _readResult = _readNoticesData.switchMap {
        // The type is fixed for the object's life, so one instance serves only likes or only fans.
        when(type) {
            SocialNoticeReadType.Like -> repository.readLikeNotice(it)
            SocialNoticeReadType.Fans -> repository.readFansNotice(it)
        }
    }

    /**
     * On failure the message is toasted and observers get null.
     */
    val readResult = _readResult.map {
        it.onFailure { exception ->
            exception.message?.showToast()
        }
        it.getOrNull()
    }

    fun readNotices(noticeId:String) {
        _readNoticesData.value = noticeId
    }

}
