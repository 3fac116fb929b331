package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.ParentReply
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

import m3.x_2

/**
 * Shows one image cell of a reply's attachment grid, and the index must lie in 0 until items.size
 * or items[index] throws.
 */
internal class ReplyItemImageContent(
    private val items: List<FileInfo>,
    private val viewModel: HomeSchoolNoticeDetailViewModel,
    private val reply: ParentReply,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        val item = items[index]
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .aspectRatio(1.3333334f)
                // Debounced click (500 ms) opening the reply's image
                .replyImageClick(
                    enabled = true,
                    onClickLabel = null,
                    role = null,
                    intervalMillis = 500L,
                    viewModel = viewModel,
                    reply = reply,
                    item = item,
                ),
        ) {
            x_2.a(
                model = item.url,
                contentDescription = "图片",
                modifier = r1_2.d(Modifier.fillMaxSize()),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
