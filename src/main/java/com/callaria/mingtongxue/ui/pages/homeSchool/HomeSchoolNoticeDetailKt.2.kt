package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.HomeSchoolNoticeDetailData
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.CopyableText
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.downloadFile
import com.callaria.mingtongxue.utils.formatTimeAgo
import com.callaria.mingtongxue.utils.localExists
import com.callaria.mingtongxue.utils.openFile

@Composable
fun NoticeDetailView(detailData: HomeSchoolNoticeDetailData, isTeacher: Boolean, onShowAskDownloadClick: (FileInfo) -> Unit, onImageClicked: (FileInfo) -> Unit) {
    //展示通知详情
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Equal weights on both sides center the title in the row.
            Spacer(modifier = Modifier.weight(1f))
            CopyableText(
                text = detailData.teacherNotice.title,
                color = MingTheme.colors.textPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            MingText(
                text = "发布人: ${detailData.teacherName}",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.width(16.dp))
            MingText(
                text = "发布时间: ${formatTimeAgo(detailData.createTime)}",
                color = MingTheme.colors.textTertiary,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(4.dp))
        // 横线
        Divider(color = MingTheme.colors.divider, thickness = 1.dp)
        Spacer(modifier = Modifier.height(12.dp))
        CopyableText(
            text = detailData.teacherNotice.content,
            color = MingTheme.colors.textPrimary,
            fontSize = 16.sp
        )

        // Both are obtained here because onOpen and onDownload are plain lambdas and cannot read
        // LocalContext or remember a scope themselves.
        val scope = rememberCoroutineScope()
        val context = LocalContext.current

        //图片展示一行4个
        if (!detailData.images.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
        }
        // The lazy grid gets a bounded height so it can be measured even when a parent gives
        // unbounded height; past 400dp the images scroll inside the grid.
        detailData.images?.let { images ->
            LazyVerticalGrid(
                columns = GridCells.Fixed(4), // Display 4 items per row
                modifier = Modifier.fillMaxWidth().heightIn(max = 400.dp) // Cap the grid height
            ) {
                itemsIndexed(images) { _, fileInfo ->
                    ImageItemView(fileInfo, onImageClicked = { onImageClicked(fileInfo) })
                }
            }
        }

        //文件展示一行1个
        if (!detailData.files.isNullOrEmpty()) {
            Spacer(modifier = Modifier.height(12.dp))
        }
        detailData.files?.let { files ->
            files.forEach { fileInfo ->
                FileBar(
                    isTeacher.not(),
                    fileInfo = fileInfo,
                    dividerColor = MingTheme.colors.dividerDark,
                    isTeacher = isTeacher,
                    onOpen = {
                        openFile(fileInfo, context)
                    },
                    onDownload = {
                        if (fileInfo.localExists()) {
                            // A copy already exists locally, so the caller decides whether to
                            // download again instead of it being overwritten silently.
                            onShowAskDownloadClick(fileInfo)
                        } else {
                            // The scope comes from rememberCoroutineScope, so any coroutine
                            // launched in it is cancelled when this view leaves composition.
                            downloadFile(fileInfo, context, scope)
                        }
                    }
                )
            }
        }
    }
    // This sits after the Column, so its 12dp padding does not apply here.
    Divider(color = MingTheme.colors.divider, thickness = 1.dp)
}
