/*
 * After delayTime, if syncDetailViewModel's dataEndByTimeOut is still false, sets it, logs a
 * temperature timeout and starts nextSyncFinish.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import androidx.lifecycle.viewModelScope
import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 体温检测详情超时
 */
suspend fun BaseBleViewModel.temperatureDetailTimeout(
    delayTime: Long,
    syncDetailViewModel: BaseBleViewModel
) {
    delay(delayTime)
    // 需要检查是否接收完成，如果没有接收完成，则标记超时并结束同步
    if (!syncDetailViewModel.dataEndByTimeOut) {
        syncDetailViewModel.dataEndByTimeOut = true
        mingBleLog("体温超时")
        // Runs nextSyncFinish in a new coroutine in viewModelScope, so this function returns
        // without waiting for it to finish.
        viewModelScope.launch {
            nextSyncFinish()
        }
    }
}
