/*
 * Provides flow collectors that fetch the next page, one for student homework data and one for
 * leave data.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.model.data.homeSchool.homework.StudentHomeWorkData
import kotlinx.coroutines.flow.FlowCollector
import com.callaria.mingtongxue.model.data.StudentLeaveData

internal class LoadMoreCollector(currentStudent: StudentHomeWorkData) : FlowCollector<Boolean> {
    private val currentStudent: StudentHomeWorkData = currentStudent

    /**
     * The emitted value is ignored: every emission, true or false, loads more, so any filtering
     * has to happen upstream.
     */
    override suspend fun emit(value: Boolean) {
        currentStudent.loadMore()
    }
}

/** 每收到一个 isNearEnd 值时加载更多。 */
public fun makeLoadMoreCollector(leaveData: StudentLeaveData): FlowCollector<Boolean> =
    FlowCollector {
        leaveData.loadMore()
    }
