/*
 * Renders one entry of a lazy list of comment texts as a padded, themed box that reacts to taps.
 * The text at index is shown and is also passed to ClickNoRippleModifier with a 500 ms debounce
 * window, so tapping the box selects that text as the hot comment and clears focus.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.viewmodel.homeSchool.TeacherSendCommentViewModel

private class ItemContent(
    private val items: List<String>,
    private val hots: List<Any>,
    private val viewModel: TeacherSendCommentViewModel,
    private val focusManager: FocusManager,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException if index lies outside items.
        val item = items[index]
        // The top 8.dp padding comes before the tap handler, so that gap does not respond to taps.
        // The background and inner padding come after it and lie inside the tap area.
        val uiMod = Modifier
            .padding(top = 8.dp)
            .composed {
                ClickNoRippleModifier(
                    true,
                    null,
                    null,
                    500L,
                    viewModel,
                    item,
                    focusManager
                )(this)
            }
            .background(
                color = MingTheme.colors.background,
            )
            .padding(horizontal = 12.dp, vertical = 4.dp)

        Box(
            modifier = uiMod,
            contentAlignment = Alignment.Center
        ) {
            MingText(
                text = item,
                color = MingTheme.colors.textPrimary,
                fontSize = 14.sp
            )
        }

        // A trailing 8.dp spacer is added only while index is below hots.lastIndex. An empty hots
        // list gives a lastIndex of -1, so no spacer is added.
        if (index < hots.lastIndex) {
            Spacer(Modifier.height(8.dp))
        }
    }
}
