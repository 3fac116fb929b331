/*
 * Draws one cell of a lazy grid of picked images: a 4:3 cropped picture with a close icon in its
 * top-right corner. The class holds the file list and the view model. The grid calls invoke with a
 * cell index, which selects the file and is passed to both click handlers so the view model knows
 * which picture was tapped or removed.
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
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

class DetailContentGridItem(
    private val items: List<OssFile>, private val viewModel: TeacherSendNoticeViewModel
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // An index outside 0 until items.size throws IndexOutOfBoundsException, so the grid's item
        // count has to match items.
        val item = items[index]

        // Tapping the picture and tapping the close icon are both debounced by 500 ms.
        val itemModifier = Modifier
            .fillMaxWidth()
            .padding(1.dp)
            .aspectRatio(4 / 3.0f)
            .then(clickDebounce(viewModel = viewModel, viewPosition = index))
        // Box children are drawn in order, so the close icon is layered on top of the image.
        Box(
            modifier = itemModifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Crop fills the whole 4:3 cell without letterboxing, and the theme's small shape
            // rounds the image corners.
            AsyncImage(
                item.uri,
                "图片",
                Modifier.fillMaxSize().clip(shapes.small),
                contentScale = ContentScale.Crop,
            )
            // An unspecified tint keeps the drawable's own colours instead of tinting it with the
            // content colour.
            Icon(
                painter = painterResource(R.drawable.ic_circle_close),
                contentDescription = "删除",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .then(deleteDebounce(viewModel = viewModel, viewPosition = index)),
                tint = Color.Unspecified
            )
        }
    }
}
