/*
 * Waits delayTime, then, if timeOutOwner's dataEndByTimeOut flag is still false, sets it, logs the
 * heart-rate frequency timeout and calls owner.nextHrTimeGot().
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

/**
 * 获取蓝牙设备心率检测频率时，如果超时则未获取到，继续获取下一个操作。
 */
suspend fun BaseBleViewModel.hrFrequencyTimeOut(delayTime: Long, timeOutOwner: BaseBleViewModel, owner: BaseBleViewModel) {
    // 延迟一段时间后检查是否已经获取到数据
    delay(delayTime)

    // 如果未获取到数据则安排下一个获取计划
    if (timeOutOwner.dataEndByTimeOut.not()) {
        // Once true, the flag makes any later check skip this branch, so nextHrTimeGot is reached
        // here at most once.
        timeOutOwner.dataEndByTimeOut = true
        mingBleLog("Response: 获取心率检测频率超时")
        owner.nextHrTimeGot()
    }
}
