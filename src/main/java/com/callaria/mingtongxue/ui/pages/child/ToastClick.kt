/*
 * A debounced click handler that shows the child level's info text as a toast. Accepted clicks are
 * recorded in the given MutableLongState.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.ChildLevel
import com.callaria.mingtongxue.utils.showToast

// 添加防抖处理
class ToastClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val childLevel: ChildLevel
): () -> Unit{
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // A rejected click leaves the timestamp unchanged, so the wait is counted from the last
        // toast shown.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            showToast(childLevel.info)
        }
    }
}
