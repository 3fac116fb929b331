/*
 * Per-child growth-center task state: lists from the shared GrowthCenterLive land in Compose state
 * and feed derived visible and completion flags. Only certified children subscribe, so refreshTask
 * updates nothing here for others.
 */
package com.callaria.mingtongxue.model.data.growthCenter

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.model.data.Child
import com.callaria.mingtongxue.viewmodel.live.GrowthCenterLive

class StudentGrowthCenterData(
    val child: Child,
    private val growthCenterLive: GrowthCenterLive
) {

    private var pointTasks by mutableStateOf<List<PointTask>>(emptyList())

    val showTasks by derivedStateOf {
        pointTasks.filter { p -> !p.finished }
    }

    // True when no unfinished task can currently be completed
    val allTaskDone by derivedStateOf {
        // An empty list also counts as all done, since none() on it is true.
        showTasks.none { p -> p.canFinish }
    }

    init {
        if (child.certified) {
            growthCenterLive.pointTaskList.observeForever {
                // Null emissions keep the previous list.
                if (null != it)
                    pointTasks = it
            }
        }
    }

    fun refreshTask() {
        growthCenterLive.getPointTaskList(child.studentId)
    }

}
