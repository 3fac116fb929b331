/*
 * Draws one lazy grid cell for a FileInfo from items as a 4:3 image, loaded from the file's url
 * and cropped to fill the cell. Taps are debounced to one accepted tap per 500 ms. An accepted tap
 * clears the view model's currentImages, sets currentImages2 to the urls of the parent reply's
 * images in detailData, and then passes the tapped file's url to openBigPic.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

class ParentRepliedItemContent(private val items: List<FileInfo>, private val viewModel: StudentNoticeDetailViewModel) {
    @Composable
    fun Content(
        scope: LazyGridItemScope,
        index: Int,
    ) {
        // Throws if index is outside 0 until items.size.
        val file = items[index]
        Box(
            modifier = Modifier.fillMaxWidth()
                .padding(1.dp)
                .aspectRatio(4f / 3f)
                .composed {
                    // composed remembers a separate click time and interaction source for each
                    // cell, and the starting value of 0 lets the first tap through.
                    val lastClickTime = remember { mutableLongStateOf(0L) }
                    // An explicit interaction source with indication = null means a tap shows no
                    // ripple.
                    val interactionSource = remember { MutableInteractionSource() }
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        onClick = {
                            val currentTime = System.currentTimeMillis()
                            // Debounce: accept the click only 500 ms after the last accepted one
                            if (currentTime - 500L >= lastClickTime.longValue) {
                                // Example: after a tap is accepted at 1000, a tap at 1400 is
                                // dropped because 900 < 1000, and a tap at 1500 passes.
                                lastClickTime.longValue = currentTime
                                viewModel.currentImages = null
                                // If parentReply or its images list is missing, currentImages2
                                // becomes null rather than an empty list.
                                viewModel.currentImages2 = viewModel.detailData.parentReply?.images?.map { it.url }
                                openBigPic(viewModel, file.url)
                            }
                        }
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            AsyncImage(
                model = file.url,
                contentDescription = "图片",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
