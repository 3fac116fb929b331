/*
 * Shows the reply thread as a full-size scrolling list inside a box, and leaves the choice of
 * items to replyListContent. The caller owns the scroll state, coroutine scope, sheet state, focus
 * requester and replies state, and this function passes each of them on unchanged.
 */
package com.callaria.mingtongxue.ui.pages.social

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

import com.callaria.mingtongxue.data.ReplyData
import com.callaria.mingtongxue.viewmodel.ReplyViewModel

import k9.c_2

import u9.y_2

@Composable
fun BoxScope.ReplyListBox(
    listScrollState: LazyListState,
    coroutineScope: y_2,
    isDirty: Int,
    modalSheetState: ModalBottomSheetState,
    inputFocusRequester: FocusRequester,
    replies: State<List<ReplyData>>,
    onGoUserHomeClicked: c_2,
    viewModel: ReplyViewModel,
    modifier: Modifier
) {

    // The caller's modifier is not applied to the list, which always uses its own fill-size
    // modifier with a navigation-bar inset.
    LazyColumn(
        state = listScrollState,
        // leave room at the bottom for the reply input bar
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .padding(bottom = 48.dp)) {

        // The caller's modifier and isDirty reach the item builder untouched, so any styling or
        // refresh they carry lands on the rows, not on the list.
        replyListContent(viewModel, coroutineScope, isDirty, modalSheetState, inputFocusRequester, replies, onGoUserHomeClicked, modifier)
    }
}
