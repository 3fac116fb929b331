/*
 * Waits delayTime, then, if timeOutOwner's dataEndByTimeOut flag is still false, sets it, logs the
 * sleep timeout and starts owner.nextStepTotal() as the next step.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 获取蓝牙设备详细睡眠数据时，如果超时则未获取到，继续获取下一个操作。
 */
suspend fun BaseBleViewModel.sleepDetailTimeOut(delayTime: Long, timeOutOwner: BaseBleViewModel, owner: BaseBleViewModel) {
    // 延迟一段时间后检查是否已经获取到数据
    delay(delayTime)

    // 如果未获取到数据则安排下一个获取计划
    if (timeOutOwner.dataEndByTimeOut.not()) {
        timeOutOwner.dataEndByTimeOut = true
        mingBleLog("睡眠超时")
        // nextStepTotal is launched in owner's viewModelScope, so it outlives this call but stops
        // when that scope is cancelled.
        owner.viewModelScope.launch {
            owner.nextStepTotal()
        }
    }
}
