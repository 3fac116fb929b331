/*
 * Click handler that opens the friend bar through onOpenClicked when friendable is true and
 * otherwise shows a toast; both paths share the lastClickTime throttle.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.PostingSheetBar

class FriendBarOpenClick(
    private val time: Long,
    private val lastClickTime: MutableState<Long>,
    private val friendable: Boolean,
    private val onOpenClicked: (PostingSheetBar) -> Unit
) : ()-> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous one
        if (currentTime - time >= lastClickTime.value) {
            // Stamped before the friendable check, so a click that only shows the toast still
            // starts a new window.
            lastClickTime.value = currentTime
            if (friendable) {
                onOpenClicked(PostingSheetBar.FriendBar)
            } else {
                showToast("标题不支持@好友")
            }
        }
    }
}
