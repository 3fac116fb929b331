/*
 * Pairs a local Uri with its name, size and MIME type, plus an optional url.
 */
package com.callaria.mingtongxue.db.bean.request

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class OssFile(
    val uri: Uri,
    val name: String,
    val size: Int,
    val mimeType: String,
    url: String? = null
) {
    /**
     * Compose state: assigning url recomposes any composable that reads it.
     */
    var url by mutableStateOf(url)
}
