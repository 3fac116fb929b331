/*
 * Grid cell that shows one emoji string from items at text size 24 and reports it to onEmojiSelect
 * when tapped.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

@Composable
fun LazyGridItemScope.EmojiGridItem(
    index: Int,
    items: List<String>,
    onEmojiSelect: (String) -> Unit
) {
    // Read on each composition; the index must lie within items or this throws.
    val emoji = items[index]
    Box(
        modifier = Modifier
            .aspectRatio(0.8f)
            .clickable {
                onEmojiSelect(emoji)
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = emoji,
            fontSize = 24.sp
        )
    }
}
