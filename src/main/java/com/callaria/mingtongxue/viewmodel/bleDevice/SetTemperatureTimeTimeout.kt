/*
 * After delayTime, if syncTotalStepViewModel's dataEndByTimeOut is still false, sets it, logs a
 * temperature-setting timeout and continues the chain.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

/**
 * 设置体温检测时间超时
 */
suspend fun BaseBleViewModel.setTemperatureTimeTimeout(
    delayTime: Long,
    syncTotalStepViewModel: BaseBleViewModel
) {
    delay(delayTime)
    // 若未设置过体温检测频率，则跳过，继续获取电量
    if (!syncTotalStepViewModel.dataEndByTimeOut) {
        syncTotalStepViewModel.dataEndByTimeOut = true
        mingBleLog("Response: 设置体温检测频率超时")
        // Runs on this receiver, although the flag checked belongs to syncTotalStepViewModel.
        nextGetBattery()
    }
}
