/*
 * A throttled click that also checks a clickable flag. While the flag is false, it shows a toast
 * asking the user to wait for the countdown to end instead of running the action.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import com.callaria.mingtongxue.utils.showToast

class CountdownClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClicked: () -> Unit,
    private val clickable: State<Boolean>,
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            // The window restarts even for a refused click, so rapid taps show at most one toast
            // per window.
            lastClickTime.longValue = currentTime
            // 触发点击事件
            if (clickable.value) {
                onClicked()
            } else {
                showToast("请等待倒计时结束")
            }
        }
    }

}
