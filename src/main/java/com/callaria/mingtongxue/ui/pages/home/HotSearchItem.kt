/*
 * Draws the header row of the search history list: a label, a clear icon, and a clear text that
 * responds to taps. A tap, accepted at most once per 500 ms, empties the view model's local words,
 * blanks the stored value under "local_words", and then asks the view model to reload them with
 * the given width and text size.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.EasyDataStore
import com.callaria.mingtongxue.viewmodel.SearchViewModel

@Composable
internal fun LazyItemScope.HotSearchItem(
    viewModel: SearchViewModel,
    screenWidthDp: Int,
    textSize: Int,
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
            .padding(top = 12.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        MingText(
            text = "历史搜索",
            fontSize = 16.sp,
        )

        // Takes all free width, pushing the icon and clear text to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // Has no click handler; only the text next to it reacts to taps.
        Icon(
            painter = painterResource(R.drawable.ic_clear),
            contentDescription = "清除",
            tint = MingTheme.colors.textSecondary,
        )

        MingText(
            text = "清除",
            fontSize = 14.sp,
            color = MingTheme.colors.textSecondary,
            modifier = Modifier.composed {
                // Remembered per element so the last accepted time survives recomposition;
                // starting at 0 lets the first tap through.
                val lastClickTime = remember { mutableLongStateOf(0L) }
                val interactionSource = remember { MutableInteractionSource() }
                // No ripple is shown; after a tap accepted at 1000 ms, one at 1300 ms is ignored
                // since 800 < 1000.
                clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    onClick = {
                        // Ignores clicks that come within 500 ms of the previous one
                        val currentTime = System.currentTimeMillis()
                        if (currentTime - 500L >= lastClickTime.longValue) {
                            lastClickTime.longValue = currentTime
                            viewModel.getLocalWords().clear()
                            EasyDataStore.putData("local_words", "")
                            // Runs after both the list and the stored value are emptied.
                            viewModel.getLocals(screenWidthDp, textSize)
                        }
                    }
                )
            }
        )
    }
}
