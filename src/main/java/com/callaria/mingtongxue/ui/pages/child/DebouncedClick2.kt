/*
 * Debounces a click callback. Each accepted click writes its timestamp into the given
 * MutableLongState, so handlers that share that state debounce together.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

// 添加防抖处理
class DebouncedClick2(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val onClick: () -> Unit
): () -> Unit{
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // A dropped click leaves the stored time unchanged. The window is always counted from the
        // last click that ran.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            onClick()
        }
    }
}
