/*
 * Lays out a picture picker grid: the chosen OssImage items, plus one empty cell that opens the
 * gallery while there is room. The cells are split into rows of columnNum, and each cell is a
 * square with an equal share of its row's width. Short last rows are padded with weighted spacers
 * so every cell keeps the same size. The grid holds no state: every action goes back to the caller
 * through openBigPic, deleteImg and openGallery, and the grid changes only when images changes.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.request.OssImage
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.utils.clickNoRipple

/**
 * Chosen pictures in rows of columnNum, each with a delete mark, followed by an add cell while
 * fewer than maxCount are chosen. A tap on a picture runs openBigPic with it.
 */
@Composable
fun GridImagesOss2(
    modifier: Modifier = Modifier,
    columnNum: Int = 3,
    images: List<OssImage>,
    maxCount: Int = 3,
    openBigPic: (Any) -> Unit,
    deleteImg: (Any) -> Unit,
    openGallery: () -> Unit,
) {
    // null marks the add cell, which is appended only while images.size < maxCount. With maxCount
    // 3, two images give [img, img, null], and three or more give the list unchanged with no add
    // cell. Items beyond maxCount are not trimmed.
    val cells: List<OssImage?> = if (images.size < maxCount) images + null else images
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // chunked keeps the order and leaves a shorter last row, so 4 cells with columnNum 3 make
        // rows of 3 and 1. columnNum must be positive, because chunked rejects zero or less.
        cells.chunked(columnNum).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // weight(1f) together with aspectRatio(1f) makes each cell a square whose side is
                // its share of the row's width.
                row.forEach { image ->
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .aspectRatio(1f)
                            .clip(shapes.medium)
                            .background(MingTheme.colors.background),
                        contentAlignment = Alignment.Center
                    ) {
                        // The padding comes after clickNoRipple, so the whole cell takes taps
                        // while the icon is drawn 24dp in from its edges.
                        if (image == null) {
                            Icon(
                                painter = painterResource(R.drawable.ic_add_image),
                                contentDescription = "添加图片",
                                tint = MingTheme.colors.textTertiary,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clickNoRipple(onClick = openGallery)
                                    .padding(24.dp)
                            )
                        } else {
                            // url is used first, and uri only when url is null, so an item with
                            // either one set still shows.
                            AsyncImage(
                                model = image.url ?: image.uri,
                                contentDescription = null,
                                contentScale = ContentScale.Crop,
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clickNoRipple { openBigPic(image) }
                            )
                            // Drawn after the image, so it sits on top in the Box's top-end
                            // corner. deleteImg receives the whole OssImage, not an index.
                            Icon(
                                painter = painterResource(R.drawable.ic_circle_close),
                                contentDescription = "删除",
                                tint = MingTheme.colors.textTertiary,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(4.dp)
                                    .clickNoRipple { deleteImg(image) }
                            )
                        }
                    }
                }
                // Fills the missing cells of a short last row with equal-weight spacers, so its
                // cells match those in full rows. One cell with columnNum 3 adds 2 spacers, and a
                // full row adds none.
                repeat(columnNum - row.size) { Spacer(modifier = Modifier.weight(1f)) }
            }
        }
    }
}
