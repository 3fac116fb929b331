/*
 * After delayTime, if shockViewModel's dataEndByTimeOut is still false, sets it, logs a shock
 * timeout and calls nextShocked.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

/**
 * 手环震动超时
 */
suspend fun BaseBleViewModel.shockTimeout(
    delayTime: Long,
    shockViewModel: BaseBleViewModel
) {
    delay(delayTime)
    // 需要检查是否接收完成，如果没有接收完成，则标记超时并继续下一步
    if (!shockViewModel.dataEndByTimeOut) {
        // Setting the flag first means a later check of it skips logging and nextShocked.
        shockViewModel.dataEndByTimeOut = true
        mingBleLog("Response: 手环震动超时")
        nextShocked()
    }
}
