package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.R
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.ui.theme.MingTheme
import com.callaria.mingtongxue.ui.views.MingText
import com.callaria.mingtongxue.utils.clickNoRipple

import m3.x_2

// The file bar that shows a notice attachment with an optional download action.

@Composable
fun FileBar(
    showDownload: Boolean = false,
    fileInfo: FileInfo,
    backgroundColor: Color = MingTheme.colors.dividerDark,
    useBlueDownload: Boolean = false,
    onFileClicked: () -> Unit,
    onFileDownloadClicked: () -> Unit = {},
) {
    // Modifier order matters: the 2dp top gap sits outside the clickable area, while the 4dp
    // vertical padding comes after the click modifier and so enlarges the touch target.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 2.dp)
            .clickNoRipple(onClick = onFileClicked)
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        x_2.a(
            fileInfo.type.resId,
            "图片",
            r1_2.d(Modifier.size(32.dp)),
            null,
            ContentScale.Crop
        )

        // weight(1f) gives the name all the space left after the icons, so a long name is
        // ellipsized and the download icon stays at the row's end.
        MingText(
            text = fileInfo.name,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 8.dp),
            color = MingTheme.colors.textPrimary,
            size = 14.sp,
            overflow = TextOverflow.Ellipsis
        )
        if (showDownload) {
            // Color.Unspecified keeps the drawable's own colours, which is what tells the blue and
            // default download icons apart.
            Icon (
                painter = if (useBlueDownload) painterResource(id = R.drawable.ic_download_blue) else painterResource(id = R.drawable.ic_download),
                contentDescription = "删除",
                modifier = Modifier.clickNoRipple(onClick = onFileDownloadClicked),
                tint = Color.Unspecified
            )
        }
    }
}
