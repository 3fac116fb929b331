package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.model.data.StudentLeaveData

import kotlinx.coroutines.flow.FlowCollector

/** 每收到一个 isNearEnd 值时加载更多。 */
public fun makeLoadMoreCollector(leaveData: StudentLeaveData): FlowCollector<Boolean> =
    FlowCollector {
        // The emitted value is ignored, so loadMore runs on every emission, even false.
        leaveData.loadMore()
    }
