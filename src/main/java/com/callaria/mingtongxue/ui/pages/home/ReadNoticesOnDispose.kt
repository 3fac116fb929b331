/*
 * Disposal result that writes a log line and then has the view model mark notices read when the
 * owning effect is disposed.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.DisposableEffectResult
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.SchoolNoticeViewModel

/** [DisposableEffect] 的 onDispose 返回值：离开页面时标记通知已读。 */
class ReadNoticesOnDispose(
    private val viewModel: SchoolNoticeViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        mingLog("读读读")
        viewModel.readNotices()
    }
}
