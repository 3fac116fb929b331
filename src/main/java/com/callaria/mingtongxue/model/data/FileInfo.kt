/*
 * Describes a downloadable file and its storage type, keeping its download status as Compose
 * state.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.request.OssFileType

class FileInfo(
    val name: String,
    val size: String,
    val url: String,
    val isImage: Boolean = false,
    val type: OssFileType,
    downloaded: Boolean = false,
    downloading: Boolean = false
) {
    /**
     * Both start from the constructor flags, and UI reading them updates when the status changes.
     */
    var downloaded by mutableStateOf(downloaded)
    var downloading by mutableStateOf(downloading)
}
