/*
 * Debounced click handler: an accepted click stores its time in the shared lastClickTime, calls
 * viewModel.chooseAsk(), then launches a delayed focus request on scope.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChooseAskClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: HomeWorkDetailViewModel,
    private val scope: CoroutineScope,
    private val requester: FocusRequester,
) : () -> Unit {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        // Ignore clicks arriving within `time` ms of the previous accepted one.
        if (currentTimeMillis - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTimeMillis
            viewModel.chooseAsk()
            scope.launch { requestFocusLater(requester) }
        }
    }
}
