/*
 * Waits the timeout, then, if dataEndByTimeOut is still unset, marks it, logs the timeout and
 * advances watchVM.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

suspend fun setWatchTimeTimeOutDelay(timeout: Long, bleViewModel: BaseBleViewModel, watchVM: BaseBleViewModel) {
    delay(timeout)
    // Setting the flag before acting means only one expiry, or one response handler that sets it
    // first, wins.
    if (bleViewModel.dataEndByTimeOut.not()) {
        bleViewModel.dataEndByTimeOut = true
        mingBleLog("Response: 设置手环时间超时")
        watchVM.nextWatchTimeSetted()
    }
}
