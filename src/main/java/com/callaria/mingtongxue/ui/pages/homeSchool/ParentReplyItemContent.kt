/*
 * Draws one cell in a lazy grid of uploaded reply images: the image is cropped to fill a 4:3 box,
 * with a close icon in the top-end corner. The box and the icon each build their own click
 * modifier inside `composed`, so each element remembers its own state. Both use a 500 ms window
 * and the shared viewModel. The box passes the OssFile and the icon passes the grid index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

class ParentReplyItemContent(
    private val items: List<OssFile>,
    private val viewModel: StudentNoticeDetailViewModel
) {
    @Composable
    operator fun invoke(
        itemScope: LazyGridItemScope,
        index: Int
    ) {
        // get throws IndexOutOfBoundsException for an index outside `items`, so the grid must be
        // sized from this same list.
        val item = items.get(index)
        // Padding comes before aspectRatio, so the 4:3 ratio (1.3333334f is width over height)
        // applies inside the 1 dp border. For example, a 122 dp wide cell leaves 120 dp, which
        // makes the box 90 dp tall.
        Box(
            modifier = Modifier.fillMaxWidth().padding(1.dp)
                .aspectRatio(1.3333334f)
                .composed {
                    ParentReplyClickModifier(
                        true,
                        null,
                        null,
                        500,
                        viewModel,
                        item
                    )(this)
                },
            contentAlignment = Alignment.TopStart,
            content = {
                AsyncImage(
                    model = item.uri,
                    contentDescription = "图片",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_circle_close),
                    contentDescription = "删除",
                    tint = Color.Unspecified,
                    modifier = Modifier.align(alignment = Alignment.TopEnd)
                        .composed {
                            // The icon passes the position captured when the cell composed, not
                            // the OssFile, so its click acts by index.
                            ParentReplyIconClick(
                                true,
                                null,
                                null,
                                500,
                                viewModel,
                                index
                            )(this)
                        }
                )
            }
        )
    }
}
