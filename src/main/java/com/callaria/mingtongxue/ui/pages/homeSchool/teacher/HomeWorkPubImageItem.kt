/*
 * Draws one picture tile in a lazy grid, showing a file's image from its uri with a close icon in
 * the top end corner. Each instance holds a list of files and a view model. Calling it with a grid
 * item scope and an index draws the entry at that index. A tap anywhere on the tile, or on the
 * icon, asks the view model to delete that same index.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.request.OssFile
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel

class HomeWorkPubImageItem(
    private val items: List<OssFile>, private val viewModel: HomeWorkSendViewModel
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, i: Int) {
        // The index must lie within items; the same i goes to deletePic, so items should follow
        // the view model's order.
        val file = items[i]
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .aspectRatio(1.3333334f)
                .clickNoRipple {
                    viewModel.deletePic(i)
                },
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                file.uri,
                contentDescription = "图片",
                modifier = Modifier.fillMaxSize().clip(shapes.small),
                contentScale = ContentScale.Crop
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_circle_close),
                contentDescription = "删除",
                Modifier.align(Alignment.TopEnd).clickNoRipple {
                    viewModel.deletePic(i)
                },
                tint = Color.Unspecified
            )
        }
    }
}
