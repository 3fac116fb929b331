/*
 * Renders one grid cell for a list of FileInfo: a 4:3 box, inset by 1dp, showing the item's url as
 * a cropped image clipped to the small shape. Taps go through ClickNoRippleModifier with a 500 ms
 * window, so repeated taps within half a second call onImageClicked only once.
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

import coil.compose.AsyncImage
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.ui.theme.shapes

class FileImageItem(private val items: List<FileInfo>, private val onImageClicked: (FileInfo) -> Unit) {

    @Composable
    operator fun invoke(scope: LazyGridItemScope, index: Int) {
        // Throws if index is outside items, so the grid's item count must match this list.
        val item = items[index]
        Box(
            modifier = Modifier.fillMaxWidth().padding(1.dp)
                .aspectRatio(4f / 3)
                .composed { ClickNoRippleModifier(true, null, null, 500L, onImageClicked, item).invoke(this) },
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = item.url,
                contentDescription = "图片",
                modifier = Modifier.fillMaxSize().clip(shapes.small),
                contentScale = ContentScale.Crop
            )
        }
    }

}
