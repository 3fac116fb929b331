/*
 * After timeoutMillis, advances past detailed step deletion unless dataEndByTimeOut is already
 * true.
 */
package com.callaria.mingtongxue.viewmodel.bleDevice

import com.callaria.mingtongxue.utils.mingBleLog
import kotlinx.coroutines.delay

/**
 * 超时判断
 */
internal suspend fun BaseBleViewModel.deleteStepDetailDataTimeOut(
    timeoutMillis: Long,
    viewModel: BaseBleViewModel
) {
    delay(timeoutMillis)
    // The flag is read on the receiver, while advancing uses the viewModel argument.
    if (!dataEndByTimeOut) {
        dataEndByTimeOut = true
        mingBleLog("Response: 删除详细步数数据超时")
        viewModel.nextDetailStepDeleted()
    }
}
