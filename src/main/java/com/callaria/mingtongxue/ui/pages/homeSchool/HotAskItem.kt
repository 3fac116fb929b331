/*
 * Renders one question or comment row in a lazy list: the owner's avatar beside a column with the
 * owner's display name, the content as copyable text, an optional thumbnail and a relative
 * timestamp from ctime. isTeacher is passed to showTitleName to choose the name shown. A tap on
 * the thumbnail reports the original url, not the small one, through onImgClick.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AvatarView
import com.callaria.mingtongxue.ui.views.CopyableText
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.ui.views.toSmallPicUrl
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.utils.formatTimeAgo

class HotAskItem(private val items: List<NoticeAsk>, private val isTeacher: Boolean, private val onImgClick: (String) -> Unit) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, otherwise the lookup throws.
        val item = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            AvatarView(avatarUrl = item.owner.avatar, size = 32.dp)
            // The 4dp start padding keeps the text off the 32dp avatar.
            Column(
                modifier = Modifier.padding(start = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                MingText(text = item.owner.showTitleName(isTeacher), fontSize = 14.sp, color = MingTheme.colors.textTertiary)
                Spacer(Modifier.height(4.dp))
                CopyableText(
                    text = item.content,
                    fontSize = 16.sp,
                    color = MingTheme.colors.textPrimary
                )
                // A null, empty or whitespace-only imgUrl skips the thumbnail, so nothing is drawn
                // between the content and the time.
                item.imgUrl?.let { url ->
                    if (!url.isBlank()) {
                        // The small variant is used only for display; the tap handler below passes
                        // the unconverted url.
                        val imgUrl = url.toSmallPicUrl()
                        AsyncImage(imgUrl, "评论图", Modifier.padding(top = 4.dp).size(100.dp)
                            .clip(shapes.medium)
                            .clickNoRipple { onImgClick(url) } ,contentScale = ContentScale.Crop)
                    }
                }
                Spacer(Modifier.height(4.dp))
                // This time line sits 4dp below the thumbnail or, when there is none, below the
                // content.
                MingText(formatTimeAgo(item.ctime), fontSize = 13.sp, color = MingTheme.colors.textTertiary)
            }
        }
    }

}
