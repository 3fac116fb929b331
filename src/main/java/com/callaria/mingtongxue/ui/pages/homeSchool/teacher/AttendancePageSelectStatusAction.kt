/*
 * Runs selectStatus() in the held WebView, logs the returned value, then hides the bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import android.webkit.WebView
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.utils.mingLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AttendancePageSelectStatusAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val webViewState: MutableState<WebView>
) : () -> Unit{
    override fun invoke() {
        // launch returns at once, so hideSheet is called without waiting for the script, and the
        // result reaches mingLog only through the callback.
        scope.launch {
            webViewState.value.evaluateJavascript("selectStatus()") { result -> mingLog(result.toString()) }
        }
        hideSheet(scope, modalBottomSheetState)
    }
}
