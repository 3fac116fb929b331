/*
 * Waits delayTime, then, if timeOutOwner's dataEndByTimeOut flag is still false, sets it, logs the
 * battery timeout and calls owner.nextBatteryGot(); otherwise it does nothing.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

/**
 * 获取蓝牙设备电量时，如果超时则未获取到，继续获取下一个操作。
 */
suspend fun BaseBleViewModel.batteryTimeOut(delayTime: Long, timeOutOwner: BaseBleViewModel, owner: BaseBleViewModel) {
    // 延迟一段时间后检查是否已经获取到数据
    delay(delayTime)

    // 如果未获取到数据则安排下一个获取计划
    if (timeOutOwner.dataEndByTimeOut.not()) {
        // The flag is set before moving on, so any later check of it sees true and does not
        // advance a second time.
        timeOutOwner.dataEndByTimeOut = true
        mingBleLog("Response: 获取手环电量超时")
        owner.nextBatteryGot()
    }
}
