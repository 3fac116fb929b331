package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.BottomSheetView
import com.callaria.mingtongxue.ui.views.PullRefresh
import com.callaria.mingtongxue.ui.views.SimpleBackTopBar
import com.callaria.mingtongxue.utils.Constant
import com.callaria.mingtongxue.viewmodel.ChildBindingViewModel

@Composable
private fun PageContent(
    model: ChildBindingViewModel,
    onBackClicked: () -> Unit,
    onAddStudentClicked: () -> Unit,
    onChildMoreClicked: (id: Int) -> Unit,
    onMemberDeleteClicked: (position: Int, memberId: Int) -> Unit,
    onAddMemberClicked: (position: Int) -> Unit
) {
    val localFocusManager = LocalFocusManager.current
    // Remembered so MemberInputView gets the same FocusRequester on every recomposition.
    val focusRequester = remember { FocusRequester() }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(MingTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SimpleBackTopBar(
                "\u6210\u5458\u7ed1\u5b9a\u4e0e\u5171\u4eab",
                onBackClicked = { onBackClicked() }
            )

            // The refreshing state object is fetched once and kept across recompositions. Reading
            // its value below makes PullRefresh recompose whenever loading starts or ends.
            val loadingState = remember {
                model.childLive.isRefreshing()
            }
            PullRefresh(
                loadingState.value,
                modifier = Modifier.weight(1f),
                onRefresh = { model.loadData() }) {
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = pageContentLazyContent(
                        model,
                        localFocusManager,
                        onChildMoreClicked,
                        onAddMemberClicked,
                        onMemberDeleteClicked
                    )
                )
            }

        }
        // Placed after the Column inside the Box, so the button is drawn over the bottom of the
        // list. The navigation bar padding keeps it above the system bar.
        MingButton(
            text = "\u7ed1\u5b9a\u5b69\u5b50",
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding()
                .padding(12.dp)
                .align(Alignment.BottomCenter),
            onClick = { onAddStudentClicked() }
        )

        // add member bottom sheet
        BottomSheetView(
            model.showAddMember,
            { model.showAddMember = false },
            modifier = Modifier
                .align(Alignment.BottomCenter)
        ) {
            MemberInputView(
                focusRequester,
                localFocusManager,
                "\u9009\u62e9\u79f0\u547c",
                Constant.parentTitles,
                0,
                pageContentMemberCancel(model),
                pageContentMemberOk(model)
            )
        }
    }
}

/**
 * Cancel only hides the sheet and adds no member.
 */
private fun pageContentMemberCancel(model: ChildBindingViewModel):
        () -> Unit {
    return {
        model.showAddMember = false
    }
}

private fun pageContentMemberOk(model: ChildBindingViewModel): (
    nickId: Int,
    relationId: Int
) -> Unit {
    // The sheet is hidden before addMember runs, so it closes no matter what addMember does.
    return { nickId, relationId ->
        model.showAddMember = false
        model.addMember(nickId, relationId)
    }
}
