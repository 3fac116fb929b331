package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.theme.shapes
import com.callaria.mingtongxue.ui.views.CopyableText
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple
import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

import imageloader.ImageContent

@Composable
fun ParentRepliedView(
    needRefreshStudentNoticeList: MutableState<Boolean>,
    viewModel: StudentNoticeDetailViewModel,
    onDeleteClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            MingText(
                "已回复",
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Box(
            modifier = Modifier.padding(top = 12.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(
                        1.dp,
                        MingTheme.colors.dividerDark,
                        shapes.medium
                    )
                    .padding(12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                CopyableText(
                    viewModel.detailData.parentReply?.content ?: "",
                    modifier = Modifier
                        .sizeIn(minHeight = 40.dp)
                        .padding(end = 16.dp),
                    color = MingTheme.colors.textPrimary,
                    fontSize = 14.sp,
                )
                // Null and empty image lists both skip the gap, so no stray space shows above the
                // file list.
                if (viewModel.detailData.parentReply?.images?.isNotEmpty() == true) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                viewModel.detailData.parentReply?.images?.let { images ->
                    LazyVerticalGrid(
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(max = 400.dp),
                        columns = GridCells.Fixed(4),
                    ) {
                        itemsIndexed(images) { _, image ->
                            ImageContent(
                                viewModel.baseUrl + "/" + image.path,
                                null,
                                Modifier
                                    .aspectRatio(1f)
                                    .padding(5.dp)
                                    .clip(shapes.small)
                                    .clickNoRipple(
                                        enabled = true,
                                        onClickLabel = null,
                                        role = null,
                                        time = 500L
                                    ) {
                                        // Only the path is stored here, not the joined URL loaded
                                        // above.
                                        viewModel.bigPicUrl.value = image.path
                                    },
                                null,
                                ContentScale.Crop
                            )
                        }
                    }
                }
                // The context is read in composable scope because the click lambda below cannot
                // read composition locals.
                val context = LocalContext.current
                if (viewModel.detailData.parentReply?.files?.isNotEmpty() == true) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
                // Each file becomes one tappable row.
                viewModel.detailData.parentReply?.files?.forEachIndexed { _, ossFile ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 2.dp)
                            .clickNoRipple(
                                enabled = true,
                                onClickLabel = null,
                                role = null,
                                time = 500L
                            ) { viewFile(context, ossFile) }
                            .padding(vertical = 4.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ImageContent(
                            ossFile.type.resId,
                            "文件",
                            Modifier
                                .size(32.dp)
                                .clip(shapes.small),
                            null,
                            ContentScale.Crop
                        )
                        // Weight 1 lets the name take the rest of the row and cut off with an
                        // ellipsis instead of pushing past the edge.
                        MingText(
                            text = ossFile.name,
                            modifier = Modifier
                                .weight(1f)
                                .padding(horizontal = 8.dp),
                            color = MingTheme.colors.textPrimary,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
            // The icon is declared after the Column, so it draws on top of it at the top-right
            // corner. Its background rounds the top-end and bottom-start corners to fit that
            // corner.
            Icon(
                painter = painterResource(R.drawable.ic_delete),
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .background(
                        MingTheme.colors.dividerDark,
                        RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp)
                    )
                    .clickNoRipple(
                        enabled = true,
                        onClickLabel = null,
                        role = null,
                        time = 500L
                    ) {
                        onDeleteClick()
                    }
                    .padding(4.dp),
                tint = MingTheme.colors.textTertiary
            )
        }
    }
    // Keyed on Unit, so the callback is registered once when this view enters composition, not on
    // each recomposition. It only raises the caller's shared flag to true and never clears it.
    LaunchedEffect(Unit) {
        viewModel.putDeleteReplyCallback {
            needRefreshStudentNoticeList.value = true
        }
    }
}
