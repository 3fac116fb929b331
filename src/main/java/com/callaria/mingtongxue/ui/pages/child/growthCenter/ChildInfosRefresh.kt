/*
 * Wraps a suspending action that takes a coroutine scope and refreshes one child's growth-center
 * data by calling its refreshTask.
 */
package com.callaria.mingtongxue.ui.pages.child.growthCenter

import com.callaria.mingtongxue.model.data.growthCenter.StudentGrowthCenterData
import kotlinx.coroutines.CoroutineScope

internal class ChildInfosRefresh(
    private val child: StudentGrowthCenterData,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        child.refreshTask()
    }
}
