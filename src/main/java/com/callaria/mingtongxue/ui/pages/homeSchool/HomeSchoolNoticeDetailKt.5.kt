package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.ParentReply
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.AvatarView
import com.callaria.mingtongxue.ui.views.CopyableText
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.downloadFile
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.localExists
import com.callaria.mingtongxue.utils.openFile
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

@Composable
fun ReplyItem(reply: ParentReply,viewModel:HomeSchoolNoticeDetailViewModel,onShowAskDownloadClick:(FileInfo) -> Unit) {
    // Modifier order matters: the first padding is margin outside the border, the last is inner
    // padding.
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 0.dp).padding(bottom = 12.dp)
            .border(1.dp, MingTheme.colors.dividerDark, shapes.medium).padding(12.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            AvatarView(reply.owner.avatar, size = 24.dp)
            Spacer(modifier = Modifier.width(4.dp))
            // The weight pushes the time to the right end of the row.
            MingText( reply.owner.titleName, color = MingTheme.colors.textTertiary, fontSize = 14.sp, modifier = Modifier.weight(1f))

            MingText( reply.ctime.formatTimeAgo(), color = MingTheme.colors.textTertiary, fontSize = 12.sp)
        }

        // Whitespace-only content shows no text box.
        if(!reply.content.isBlank()){
            CopyableText(
                text = reply.content,
                color = MingTheme.colors.textPrimary, fontSize = 14.sp,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp).background( MingTheme.colors.background).padding(8.dp)

            )
        }
        // Downloads run in this scope, so they are cancelled when this item leaves the
        // composition.
        val coroutineScope = rememberCoroutineScope()
        val context = LocalContext.current

        if(!reply.images.isNullOrEmpty()) Spacer(modifier = Modifier.height(12.dp))
        // The height cap gives the lazy grid a finite height inside the Column, so past 400dp it
        // scrolls on its own. An empty list still builds an empty grid, but gets no spacer.
        reply.images?.let { imageUrls ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(4), // 4列网格布局
                modifier = Modifier.fillMaxWidth().heightIn(max= 400.dp)
            ) {
                // Each cell gets the whole list and its own index, not just its URL.
                itemsIndexed(imageUrls) { index, _ ->
                    ImageGridItem(imageUrls, index, viewModel,reply)
                }
            }
        }

        if(!reply.files.isNullOrEmpty()) Spacer(modifier = Modifier.height(12.dp))

        reply.files?.forEach { data ->
            FileBar(showIcon = true, info = data, onOpenClick = {
                openFile(data, context)
            }, onDownloadClick = {
                if (data.localExists()) {
                    // A file already on disk goes to the caller to ask the user first; otherwise
                    // the download starts at once.
                    onShowAskDownloadClick(data)
                } else {
                    downloadFile(data, context, coroutineScope)
                }
            }, showSize = true)
        }
    }
}
