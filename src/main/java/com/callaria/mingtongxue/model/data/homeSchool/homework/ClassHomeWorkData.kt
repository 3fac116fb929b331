/*
 * Wraps a TeacherHomeWorkListLive for one teacher class as Compose state. The loading flags are
 * the live object's own MutableStates, and list updates arrive through observers. Deleting takes
 * two steps: selectDeleteId, then deleteNotice.
 */
package com.callaria.mingtongxue.model.data.homeSchool.homework

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.MingApiResult
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.viewmodel.live.TeacherHomeWorkListLive

class ClassHomeWorkData(val teacherClass: TeacherClass, private val homeWorkListLive: TeacherHomeWorkListLive){
    val isLoading: MutableState<Boolean> = homeWorkListLive.isLoading
    val isRefreshing: MutableState<Boolean> = homeWorkListLive.isRefreshing
    var noticeDataList: List<TeacherHomeWorkData>? by mutableStateOf(null)
    /**
     * Set by selectDeleteId and never cleared, so deleteNotice does nothing until an id is chosen.
     */
    private var willDeleteHomeWorkId: String? = null

    init{
        // observeForever attaches without a lifecycle, so these observers stay registered for the
        // live object's lifetime.
        homeWorkListLive.noticeDatas.observeForever { dataList->
            noticeDataList = dataList
        }
        // Any non-null delete result reloads this class's list.
        homeWorkListLive.deleteHomeWorkResult.observeForever { result: MingApiResult<Any>? ->
            if (result != null){
                refresh()
            }
        }
    }

    fun loadMore(){
        homeWorkListLive.loadMore()
    }
    fun refresh(){
        homeWorkListLive.refresh(teacherClass.classId)
    }
    fun selectDeleteId(homeWorkDataId: String){
        willDeleteHomeWorkId = homeWorkDataId
    }
    fun deleteNotice(){
        willDeleteHomeWorkId?.let { homeWorkListLive.teacherDeleteHomeWork(it) }
    }
}
