/*
 * Fetches replies to a teacher notice: setting a notice id triggers the repository query, and
 * teacherNoticeReplies unwraps the response into a reply list or null.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.db.bean.response.TeacherNoticeReplyResponse
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.utils.showToast

/**
 * @Description:
 * 构造函数注入的 LiveData，Live本来就是用作数据监听的，不需要viewModel的
 * 适合不同页面复用的 LiveData ，还有viewModel
 */
class TeacherNoticeReplyInfoLive(repository: HomeSchoolRepository) {
    private val _noticeId = MutableLiveData<String>()
    private val _teacherClasses = _noticeId.switchMap {
        repository.getTeacherNoticeReplies(it)
    }

    val teacherNoticeReplies = _teacherClasses.map {
        it.onFailure { exception ->
            exception.message?.showToast()
        }
        // When the call succeeds but the response reports no success, its message is toasted, yet
        // result is still passed on.
        it.getOrNull()?.apply {
            if (!success){
                message?.showToast()
            }
            // result is cast unchecked to a reply list, so another type would fail only when an
            // element is read.
            @Suppress("UNCHECKED_CAST")
            return@map result as List<TeacherNoticeReplyResponse>?
        }
        // Reached only when the Result failed or held null.
        null
    }

    fun getTeacherNoticeReplies(noticeId:String) {
        _noticeId.value = noticeId
    }
}
