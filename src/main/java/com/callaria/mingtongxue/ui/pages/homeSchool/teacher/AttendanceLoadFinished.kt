/*
 * Marks the WebView as loaded on the view model 300 ms after its load-finished callback fires,
 * logging before and after the wait.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AttendanceLoadFinished(
    private val scope: CoroutineScope,
    private val viewModel: AttendanceViewModel
) : Function0<Unit> {
    override fun invoke() {
        scope.launch {
            mingLog("onLoadFinish")
            // 延迟 300ms 后再标记 WebView 已加载
            delay(300)
            mingLog("onLoadDelayFinish")

            // This is set inside the coroutine, so readers such as WebViewShown still see false
            // during the wait.
            viewModel.webviewLoaded = true
        }
    }
}
