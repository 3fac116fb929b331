/*
 * Logs each logout event, then copies its value into the view model's dialog flag, so the flag
 * follows the latest event.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.MingViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onLogoutChanged(
    viewModel: MingViewModel,
    event: Boolean
) {
    mingLog("event: logout $event")
    viewModel.showLogoutDialog = event
}
