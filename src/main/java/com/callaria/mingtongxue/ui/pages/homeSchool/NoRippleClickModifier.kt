/*
 * Adds a ripple-free click that, on an accepted tap, calls the view model's chooseAsk and then
 * requests focus on the requester after a 300 ms delay in the given scope. Taps are dropped while
 * fewer than time milliseconds have passed since the last accepted one.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.Role
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 无水波纹效果的点击 Modifier
 */
private fun Modifier.noRippleClickable(
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    time: Long,
    viewModel: StudentNoticeDetailViewModel,
    scope: CoroutineScope,
    requester: FocusRequester
): Modifier = composed {
    // Starts at 0, so the first tap passes; only accepted taps update it, so the window counts
    // from the last accepted tap.
    val lastClickTime = remember { mutableLongStateOf(0L) }
    val source = remember { MutableInteractionSource() }

    this.clickable(
        interactionSource = source,
        indication = null,
        enabled = enabled,
        onClickLabel = onClickLabel,
        role = role,
        onClick = {
            val newTime = System.currentTimeMillis()
            // 两次点击间隔小于 time 时忽略
            if (newTime - time < lastClickTime.longValue) {
                // Example: time 500, last 1000; a tap at 1400 gives 900 < 1000 and is dropped, a
                // tap at 1600 gives 1100 and passes.
                return@clickable
            } else {
                lastClickTime.longValue = newTime
                viewModel.chooseAsk()
                scope.launch {
                    delay(300)
                    requester.requestFocus()
                }
                return@clickable
            }
        }
    )
}
