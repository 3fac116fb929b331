/*
 * Draws one emoji cell of a lazy grid: the index picks a string from items, which is shown
 * centered at 24sp in a box that passes it to onEmojiChoose when tapped.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

class AskBarFullItemContent(
    private val items: List<String>,
    private val onEmojiChoose: (String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // An index outside items throws IndexOutOfBoundsException.
        val item = items[index]
        // An aspect ratio of 0.8 makes cells taller than wide, so a cell 40dp wide is 50dp tall.
        // The remembered click lambda is rebuilt only when onEmojiChoose or item changes.
        Box(
            modifier =
                Modifier
                    .aspectRatio(1f / 1.25f)
                    .clickable(
                        onClick =
                            remember(onEmojiChoose, item) {
                                { onEmojiChoose(item) }
                            },
                    ),
            contentAlignment = Alignment.Center,
        ) {
            MingText(
                text = item,
                fontSize = 24.sp,
            )
        }
    }
}
