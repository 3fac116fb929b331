/*
 * Draws one cell in a lazy grid of users who can be @-mentioned. invoke looks up the user at index
 * in items and shows a centered 40 dp avatar above the nickname. Tapping anywhere in the cell
 * calls onAtChoose with that user, through clickNoRipple with time 1000L.
 */
package com.callaria.mingtongxue.ui.pages.social.post

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.data.BaseUser
import com.callaria.mingtongxue.ui.views.AvatarViewNoClick
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * 展示可 @ 的用户 item
 */
internal class EmojiBarItem(private val items: List<BaseUser>, private val onAtChoose: (BaseUser) -> Unit) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // index must be below items.size, or List.get throws IndexOutOfBoundsException.
        val item = items[index]
        // The whole padded Column is the tap target, and fillMaxWidth makes it span its grid
        // column.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 12.dp)
                .clickNoRipple(enabled = true, onClickLabel = null, role = null, time = 1000L) { onAtChoose(item) },
            verticalArrangement = Arrangement.Top,
        ) {
            AvatarViewNoClick(item.avatar, 40.dp, modifier = Modifier.align(Alignment.CenterHorizontally))
            // One line with an ellipsis keeps long nicknames from making the cell taller.
            Text(
                item.nickname,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 8.dp),
                fontSize = 11.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}
