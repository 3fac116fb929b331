/*
 * Waits delayTime, then, if timeOutOwner's dataEndByTimeOut flag is still false, sets it, logs the
 * total-step timeout and starts owner.nextStepDetail().
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 获取蓝牙设备总步数时，如果超时则未获取到，继续获取下一个操作。
 */
suspend fun BaseBleViewModel.stepTotalTimeOut(delayTime: Long, timeOutOwner: BaseBleViewModel, owner: BaseBleViewModel) {
    delay(delayTime)

    // If the flag is already true, the function ends here and nextStepDetail is not started.
    if (timeOutOwner.dataEndByTimeOut.not()) {
        timeOutOwner.dataEndByTimeOut = true
        mingBleLog("总步数超时")
        owner.viewModelScope.launch {
            owner.nextStepDetail()
        }
    }
}
