/*
 * Click handler that asks onOpenClicked to open the emoji bar, dropping clicks that fall within
 * time ms of the last accepted one as tracked in the shared lastClickTime.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.viewmodel.PostingSheetBar

class EmojiBarOpenClick(
    private val time: Long,
    private val lastClickTime: MutableState<Long>,
    private val onOpenClicked: (PostingSheetBar) -> Unit
) : ()-> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous one
        if (currentTime - time >= lastClickTime.value) {
            // Stamped only when a click is accepted, so dropped clicks do not extend the window.
            lastClickTime.value = currentTime
            onOpenClicked(PostingSheetBar.EmojiBar)
        }
    }
}
