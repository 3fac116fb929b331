/*
 * Point-earning task with its route; finished and canFinish drive the growth center's task
 * filtering.
 */
package com.callaria.mingtongxue.model.data.growthCenter

import com.callaria.mingtongxue.model.data.TaskRoute

data class PointTask(
    val title: String,
    val points: Int,
    val route: TaskRoute,
    val finished: Boolean,
    val canFinish: Boolean,
)
