/*
 * Keeps a child's notice bitmask in step with its notice settings and records each changed mask
 * through the repository. check and unCheck update the mask, then push it into LiveData whose
 * switchMap calls the repository, then refresh every setting.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.model.data.StudentNoticeSetting
import com.callaria.mingtongxue.repository.HomeSchoolRepository
import com.callaria.mingtongxue.repository.unifiedResult

class ChildNoticeSetting(val child: Child, val repository: HomeSchoolRepository) {
    val noticeSettings = StudentNoticeSetting.settings(child.belongStandardClass)

    private val _commitData = MutableLiveData<Pair<String, Int>>()
    /**
     * Each new (child id, mask) pair starts a fresh repository call, and only the latest call's
     * result is followed.
     */
    private val _commitResult = _commitData.switchMap {
        repository.recordStudentNotice(it.first, it.second)
    }
    private val commitResult = _commitResult.map { it.unifiedResult() }

    init {
        change()
        // Observed only so that submitted flags reach the repository; the result is ignored.
        commitResult.observeForever {
        }
    }

    private fun change() {
        for (setting in noticeSettings) {
            setting.putChildFlag(child.noticeFlag)
        }
    }

    private fun commitNoticeData(flag: Int) {
        _commitData.value = Pair(child.id, flag)
    }

    fun check(flag: Int) {
        // OR sets the bit, e.g. 0b001 or 0b100 gives 0b101.
        child.noticeFlag = child.noticeFlag or flag
        commitNoticeData(child.noticeFlag)
        change()
    }

    fun unCheck(flag: Int) {
        // XOR flips the bit, e.g. 0b101 xor 0b100 gives 0b001.
        child.noticeFlag = child.noticeFlag xor flag
        commitNoticeData(child.noticeFlag)
        change()
    }
}
