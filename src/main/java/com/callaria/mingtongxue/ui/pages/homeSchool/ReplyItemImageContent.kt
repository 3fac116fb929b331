/*
 * Renders one image cell of a reply's lazy grid. The cell is a padded 4:3 box with a debounced
 * click handler, showing the file's URL cropped to fill it and clipped to the theme's small shape.
 * A caller builds it with the reply's file list, view model and reply, then invokes it once per
 * grid index.
 */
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
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.ParentReply
import com.callaria.mingtongxue.ui.theme.shapes
import coil.compose.AsyncImage
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

internal class ReplyItemImageContent(
    private val items: List<FileInfo>,
    private val viewModel: HomeSchoolNoticeDetailViewModel,
    private val reply: ParentReply,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Index must lie in 0 until items.size, otherwise the list lookup throws.
        val item = items[index]
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .aspectRatio(1.3333334f)
                // Debounced click (500 ms) opening the reply's image
                .composed {
                    // The ReplyItemClick object is applied to the receiver Modifier, so its result
                    // becomes this cell's click behaviour, tied to this reply and this cell's
                    // file. Because aspectRatio takes width over height, a 120 dp wide cell comes
                    // out 90 dp tall.
                    ReplyItemClick(
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        time = 500L,
                        viewModel = viewModel,
                        reply = reply,
                        fileInfo = item,
                    )(this)
                },
        ) {
            // Loads item.url asynchronously. Crop scales the image to cover the whole cell and
            // cuts off any overflow instead of leaving empty bands.
            AsyncImage(
                model = item.url,
                contentDescription = "图片",
                modifier = Modifier.fillMaxSize().clip(shapes.small),
                contentScale = ContentScale.Crop,
            )
        }
    }
}
