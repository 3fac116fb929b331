/*
 * Draws the header row of the hot-search list: a title, a refresh icon, and a "换一批" text that asks
 * the view model for a new batch of hot terms. The text's click handler keeps its own remembered
 * timestamp. Only taps at least 500 ms after the last accepted one reach
 * SearchViewModel.getNewHots.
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
import com.callaria.mingtongxue.viewmodel.SearchViewModel

internal class HotSearchHeaderItem(
    private val viewModel: SearchViewModel,
) {
    @Composable
    fun LazyItemScope.Content() =
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp)
                .padding(top = 12.dp, bottom = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // 标题
            MingText(
                "热门搜索", fontSize = 16.sp
            )
            // The weighted spacer takes all leftover width, which pushes the icon and the text to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f, fill = true))

            // 刷新图标
            Icon(
                painter = painterResource(R.drawable.ic_refresh),
                contentDescription = "刷新",
                tint = MingTheme.colors.textSecondary
            )

            // 无水波纹点击，500ms 内重复点击忽略
            MingText(
                "换一批", modifier = Modifier.composed {
                    // composed is what lets remember run here, so the timestamp and the
                    // interaction source survive recomposition instead of resetting on each pass.
                    val lastClickTime = remember { mutableLongStateOf(0L) }
                    val interactionSource = remember { MutableInteractionSource() }
                    clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        onClick = {
                            val nowTime = System.currentTimeMillis()
                            if ((nowTime - 500L) >= lastClickTime.longValue) {
                                // Ignored taps leave the timestamp unchanged, so the window is
                                // measured from the last refresh, not from the last tap.
                                lastClickTime.longValue = nowTime
                                viewModel.getNewHots()
                            }
                        }
                    )
                },
                color = MingTheme.colors.textSecondary, fontSize = 14.sp
            )
        }
}
