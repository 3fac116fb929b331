/*
 * Waits the view model's deviceIntervalTimeout, then requests the watch battery level from it.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import kotlinx.coroutines.delay

suspend fun silentConnectForChildDelay(bleViewModel: BaseBleViewModel) {
    delay(bleViewModel.deviceIntervalTimeout)
    bleViewModel.getWatchBattery()
}
