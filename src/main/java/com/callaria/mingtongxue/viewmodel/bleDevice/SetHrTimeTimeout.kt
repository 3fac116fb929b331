/*
 * After delayTime, if syncTotalStepViewModel's dataEndByTimeOut is still false, sets it, logs a
 * heart-rate timeout and continues the chain.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

/**
 * 设置心率检测时间超时
 */
suspend fun BaseBleViewModel.setHrTimeTimeout(delayTime: Long, syncTotalStepViewModel: BaseBleViewModel) {
    delay(delayTime)
    // 若未设置过心率检测频率，则跳过，继续设置体温检测频率
    if (!syncTotalStepViewModel.dataEndByTimeOut) {
        syncTotalStepViewModel.dataEndByTimeOut = true
        mingBleLog("Response: 设置心率检测频率超时")
        // Runs on this receiver, although the flag checked belongs to syncTotalStepViewModel.
        nextSetTemperatureTime()
    }
}
