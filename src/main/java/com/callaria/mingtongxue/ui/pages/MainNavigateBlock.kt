/*
 * Sets navigation options so that navigating pops the back stack down to and including the graph's
 * start destination, reuses an existing top entry instead of stacking a copy, and restores saved
 * state.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder

/**
 * 导航控制器设置参数
 */
private class MainNavigateBlock(private val navController: NavController) : (NavOptionsBuilder) -> Unit {
    override fun invoke(it: NavOptionsBuilder) {
        it.popUpTo(
            navController.graph.findStartDestination().id
        ) { inclusive = true }
        // 避免再次点击重复建立
        it.launchSingleTop = true
        // 恢复之前状态
        it.restoreState = true
    }
}
