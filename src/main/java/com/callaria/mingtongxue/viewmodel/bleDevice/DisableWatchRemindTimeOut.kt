/*
 * After timeoutMillis, moves on from disabling the sedentary reminder unless dataEndByTimeOut is
 * already true.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

/**
 * 超时判断
 */
internal suspend fun BaseBleViewModel.disableWatchRemindTimeOut(
    timeoutMillis: Long,
    viewModel: BaseBleViewModel
) {
    // Suspends for timeoutMillis; a zero or negative value returns at once.
    delay(timeoutMillis)
    if (!dataEndByTimeOut) {
        dataEndByTimeOut = true
        mingBleLog("Response: 关闭久坐提醒超时")
        viewModel.nextRemindDisabled()
    }
}
