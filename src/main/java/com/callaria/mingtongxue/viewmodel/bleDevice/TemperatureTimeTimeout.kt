/*
 * Waits delayTime, then sets this view model's dataEndByTimeOut and logs a temperature-frequency
 * timeout, unless the flag was already set.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

/**
 * 体温检测时间超时
 */
suspend fun BaseBleViewModel.temperatureTimeTimeout(delayTime: Long) {
    delay(delayTime)
    // 若未收到体温检测频率，则标记超时
    if (!this.dataEndByTimeOut) {
        this.dataEndByTimeOut = true
        mingBleLog("Response: 获取体温检测频率超时")
    }
}
