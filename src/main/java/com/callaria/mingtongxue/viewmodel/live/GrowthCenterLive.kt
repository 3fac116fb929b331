/*
 * Loads the growth-center rank list and a student's point tasks. Each getter writes a trigger
 * MutableLiveData, switchMap calls ChildRepository, and map converts the unwrapped result into
 * model lists. No loading flag is kept, so every call starts a new request, even while one is
 * still running.
 */
package com.callaria.mingtongxue.viewmodel.live

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.callaria.mingtongxue.model.data.growthCenter.PointTask
import com.callaria.mingtongxue.model.data.growthCenter.Rank
import com.callaria.mingtongxue.model.response.growthCenter.convertToPointTaskList
import com.callaria.mingtongxue.model.response.growthCenter.convertToRankList
import com.callaria.mingtongxue.repository.ChildRepository
import com.callaria.mingtongxue.repository.unifiedResult
import com.callaria.mingtongxue.utils.showToast

class GrowthCenterLive(repository: ChildRepository) {

    /**
     * The value carries no meaning; each write, even of the same true, re-triggers getRankList.
     */
    private val _bool = MutableLiveData<Boolean>()
    private val _rankList = _bool.switchMap {
        repository.getRankList()
    }
    val rankList: LiveData<List<Rank>?> = _rankList.map {
        val unifiedResult = it.unifiedResult()
        unifiedResult?.let {
            // A non-null result that failed shows its message as a toast but still returns its
            // converted result, which may be null; a null unifiedResult yields null with no toast.
            if (!unifiedResult.success) showToast(unifiedResult.message)
            return@map it.result?.convertToRankList()
        }
        return@map null
    }

    private val _studentId = MutableLiveData<String>()
    private val _pointTaskList = _studentId.switchMap {
        repository.getPointTaskList(it)
    }
    val pointTaskList: LiveData<List<PointTask>?> = _pointTaskList.map {
        val unifiedResult = it.unifiedResult()
        unifiedResult?.let {
            if (!unifiedResult.success) showToast(unifiedResult.message)
            return@map it.result?.convertToPointTaskList()
        }
        return@map null
    }

    fun getPointTaskList(studentId: String) {
        _studentId.value = studentId
    }

    fun getRankList() {
        _bool.value = true
    }


}
