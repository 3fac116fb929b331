/*
 * Waits delayTime, then sets this view model's dataEndByTimeOut and logs a factory-reset timeout,
 * unless the flag was already set.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

/**
 * 恢复出厂超时
 */
suspend fun BaseBleViewModel.restoreTimeout(delayTime: Long) {
    delay(delayTime)
    // 需要检查是否接收完成，如果没有接收完成，则标记超时
    if (!this.dataEndByTimeOut) {
        this.dataEndByTimeOut = true
        mingBleLog("Response: 恢复出厂超时")
    }
}
