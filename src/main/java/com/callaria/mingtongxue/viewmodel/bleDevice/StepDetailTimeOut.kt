/*
 * Waits delayTime, then, if timeOutOwner's dataEndByTimeOut flag is still false, sets it, logs the
 * step-detail timeout and starts owner.nextHr() as the next step.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 获取蓝牙设备详细步数数据时，如果超时则未获取到，继续获取下一个操作。
 */
suspend fun BaseBleViewModel.stepDetailTimeOut(delayTime: Long, timeOutOwner: BaseBleViewModel, owner: BaseBleViewModel) {
    // 延迟一段时间后检查是否已经获取到数据
    delay(delayTime)

    // 如果未获取到数据则安排下一个获取计划
    if (timeOutOwner.dataEndByTimeOut.not()) {
        timeOutOwner.dataEndByTimeOut = true
        mingBleLog("详细步数超时")
        // Launching in owner's viewModelScope lets this function return at once while nextHr runs
        // on in its own coroutine.
        owner.viewModelScope.launch {
            owner.nextHr()
        }
    }
}
