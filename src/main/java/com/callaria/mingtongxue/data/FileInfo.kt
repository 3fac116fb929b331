/*
 * Describes an attachment whose downloaded and downloading flags are Compose state, so the UI
 * tracks download progress.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class FileInfo(
    val name: String,
    val size: String,
    val url: String,
    // 是否为图片
    val isImage: Boolean = false,
    // 是否已下载
    downloaded: Boolean = false,
    downloading: Boolean = false,
) {

    var downloaded by mutableStateOf(downloaded)

    /**
     * Kept apart from downloaded, so each flag can be set on its own.
     */
    var downloading by mutableStateOf(downloading)
}
