/*
 * Draws one cell of a lazy image grid: the file at the given index is shown cropped, and a tap
 * hands that file to onImageClicked. Taps are debounced with a timestamp kept in remembered state,
 * so rapid repeats fire only once.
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
import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.data.FileInfo
import m3.x_2

class ItemsIndexedItem(
    private val items: List<FileInfo>,
    private val onImageClicked: (FileInfo) -> Unit
) :
    @Composable (LazyGridItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyGridItemScope, index: Int) {
        val itemData = items[index]
        // The aspect ratio of 1 / 0.75 makes the cell three quarters as tall as it is wide, so a
        // 120 dp wide cell is 90 dp tall.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(1.dp)
                .aspectRatio(1 / 0.75f)
                .composed {
                    // Remembered so the last accepted time survives recomposition; starting at 0
                    // lets the first tap through.
                    val lastClickTime = remember {
                        mutableLongStateOf(0)
                    }
                    val interactionSource = remember {
                        MutableInteractionSource()
                    }
                    // With indication set to null, no ripple or press effect is drawn.
                    Modifier.clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        enabled = true
                    ) {
                        // Ignores clicks within 500 ms of the last accepted one
                        val currentTime = System.currentTimeMillis()
                        // For example, if the last tap was accepted at 10,000 ms, a tap at 10,400
                        // gives 9,900, which is below 10,000, so it is dropped. A tap at 10,500
                        // gives 10,000 and fires. Dropped taps don't move the timestamp.
                        if (currentTime - 500 >= lastClickTime.longValue) {
                            lastClickTime.longValue = currentTime
                            onImageClicked(itemData)
                        }
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Passes the item's url as the model, with Crop scaling to fill the box.
            x_2.a(
                model = itemData.url,
                contentDescription = "图片",
                modifier = r1_2.d(Modifier.fillMaxSize()),
                contentScale = ContentScale.Crop
            )
        }
    }

}
