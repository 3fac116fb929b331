/*
 * Shows the event text as a toast, marks notice data for refresh, then asks the view model for the
 * app dialog notice.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.MingViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onNoticeRefresh(
    viewModel: MingViewModel,
    event: String
) {
    event.showToast()
    viewModel.needRefreshNoticeData.value = true
    viewModel.getAppDialogNotice()
}
