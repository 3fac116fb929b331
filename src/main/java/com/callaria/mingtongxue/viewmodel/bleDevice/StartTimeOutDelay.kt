/*
 * Waits the timeout, then runs timeOutFunction only if dataEndByTimeOut is still unset, setting
 * the flag first.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import kotlinx.coroutines.delay

suspend fun runTimeOutDelay(timeout: Long, bleViewModel: BaseBleViewModel, timeOutFunction: () -> Unit) {
    delay(timeout)
    if (bleViewModel.dataEndByTimeOut.not()) {
        bleViewModel.dataEndByTimeOut = true
        timeOutFunction()
    }
}
