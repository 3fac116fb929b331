/*
 * Draws the header of the ask discussion area as one lazy list item: a title with the view model's
 * total ask count and an action label whose wording and colour depend on isTeacher. Tapping the
 * label calls chooseAsk on the view model, then, on the given scope, waits 300 ms and requests
 * focus on the shared FocusRequester. When the view model's ask list is empty, a placeholder is
 * drawn below the header, and its refresh calls loadAskList.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.EmptyItem
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 提问列表
 */
internal class AskListContent(
    private val viewModel: HomeWorkDetailViewModel,
    private val isTeacher: Boolean,
    private val scope: CoroutineScope,
    private val requester: FocusRequester,
) {
    /**
     * Emits the header row and, only when there are no asks, the empty placeholder as the content
     * of a single lazy item.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        Row(
            modifier = Modifier
                .padding(top = 12.dp)
                .padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            MingText(
                text = "提问交流区(${viewModel.detailAllAskCount})",
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            // The weighted spacer takes all leftover width, so the action label is pushed to the
            // row's end.
            Spacer(modifier = Modifier.weight(1f))
            // Teachers see a blue prompt to speak, and everyone else sees the primary-colour
            // prompt to ask.
            MingText(
                text = if (isTeacher) "去发言" else "去提问",
                color = if (isTeacher) MingTheme.colors.teacherBlue else MingTheme.colors.primary,
                fontSize = 14.sp,
                modifier = Modifier.clickNoRipple {
                    viewModel.chooseAsk()
                    scope.launch {
                        // The 300 ms wait lets the state change from chooseAsk recompose before
                        // focus is requested, because requestFocus runs after the delay rather
                        // than in the click.
                        delay(300)
                        requester.requestFocus()
                    }
                }
            )
        }
        // Only the empty case is drawn here, since the asks themselves are not rendered by this
        // class.
        if (viewModel.asks.isEmpty()) {
            EmptyItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 24.dp),
                text = if (isTeacher) "暂无" else "对计划有疑问可向老师提问，提问所有家长可见",
                onRefresh = { viewModel.loadAskList() }
            )
        }
    }
}
