/*
 * Shows the heading of a post's comment section as bold 16sp text in the theme's primary text
 * colour, spanning the row.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.data.PostDetail
import com.callaria.mingtongxue.ui.theme.MingTheme

@Composable
fun LazyItemScope.PostCommentTitle(
    detail: PostDetail,
    modifier: Modifier
) {
    Text(
        text = "评论（${detail.comment}）",
        modifier = modifier.padding(12.dp).fillMaxWidth(),
        color = MingTheme.colors.textPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold
    )
}
