/*
 * Adds the reply thread's items to a lazy list: a header for the comment being replied to, then
 * either a footer plus one row per reply, or a single empty-state item. Nothing is emitted until
 * the view model holds a comment with a non-blank id.
 */
package com.callaria.mingtongxue.ui.pages.social

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

import com.callaria.mingtongxue.data.ReplyData
import com.callaria.mingtongxue.viewmodel.ReplyViewModel

import k9.c_2

import u9.y_2

fun LazyListScope.replyListContent(
    replyVM: ReplyViewModel,
    coroutineScope: y_2,
    isDirty: Int,
    modalSheetState: ModalBottomSheetState,
    inputFocusRequester: FocusRequester,
    replies: State<List<ReplyData>>,
    onGoUserHomeClicked: c_2,
    modifier: Modifier) {

    // A null comment, or an id that is empty or only whitespace, leaves the list with no items,
    // not even the header.
    replyVM.comment?.let {
        if (it.id.isNotBlank()) {

            item {
                ReplyHeaderItem(it, modifier, isDirty, onGoUserHomeClicked, replyVM)
            }

            // With two replies this emits header, footer and two rows, four items in all; with
            // none it emits header and empty item.
            if (replies.value.isNotEmpty()) {
                item {
                    ReplyFooterItem(it, modifier)
                }

                itemsIndexed(
                    items = replies.value) {
                        // The index is ignored, and no key is given, so rows are identified by
                        // position.
                        _: Int, reply: ReplyData ->

                    ReplyListRow(reply, modifier, isDirty, onGoUserHomeClicked, replyVM, coroutineScope, inputFocusRequester, modalSheetState)
                }

            } else {
                item {
                    ReplyEmptyItem(replies)
                }
            }
        }
    }
}
