/*
 * Wraps a StudentHomeWorkListLive for one child as Compose state. The loading flags are the live
 * object's own MutableStates, and each emitted list is copied into noticeDataList.
 */
package com.callaria.mingtongxue.model.data.homeSchool.homework

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.viewmodel.live.StudentHomeWorkListLive

class StudentHomeWorkData(val child: Child, private val homeWorkListLive: StudentHomeWorkListLive){
    val isLoading: MutableState<Boolean> = homeWorkListLive.isLoading
    val isRefreshing: MutableState<Boolean> = homeWorkListLive.isRefreshing
    var noticeDataList: List<TeacherHomeWorkData>? by mutableStateOf(null)
    /**
     * Nothing in this class changes refreshed or unreadCount after their starting values of false
     * and 0.
     */
    var refreshed by mutableStateOf(false)
    var unreadCount by mutableStateOf(0)

    init{
        homeWorkListLive.homeWorkDatas.observeForever { dataList->
            noticeDataList = dataList
        }
    }

    fun loadMore(){
        homeWorkListLive.loadMore()
    }
    fun refresh(){
        homeWorkListLive.refresh(child.id)
    }
}
