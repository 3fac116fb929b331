/*
 * Fills a lazy row with one pill-shaped chip per hot-search string, and each chip passes its text
 * to onClicked when tapped. Items have no key, so they are tracked by position.
 * HotSearchChipNoContentType gives every item the same null content type.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText

internal class HotSearchRowContent(
    private val hots: List<String>,
    private val onClicked: (text: String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyRow: LazyListScope): Unit =
        with(lazyRow) {
            items(
                count = hots.size,
                key = null,
                contentType = { index -> HotSearchChipNoContentType(hots[index]) }
            ) { itemIndex ->
                val text = hots[itemIndex]
                // Modifier order matters here. The outer 4 dp padding sits outside both the click
                // area and the pill background, while the 14 by 5 dp padding sits inside the pill
                // around the text. Each chip gets its own composed throttle state, so a tap on one
                // chip does not block a tap on another.
                Box(
                    modifier = Modifier
                        .padding(4.dp, 4.dp)
                        // 无水波纹点击，500ms 内重复点击忽略
                        .composed { HotSearchChipClickable(true, null, null, 500L, onClicked, text)(this) }
                        .background(
                            MingTheme.colors.dividerDark,
                            CircleShape
                        )
                        .padding(14.dp, 5.dp),
                    contentAlignment = Alignment.Center
                ) {
                    MingText(
                        text,
                        color = MingTheme.colors.textPrimary,
                        fontSize = 14.sp,
                    )
                }
            }
        }
}
