/*
 * Holds one picked file with its upload URL kept as Compose state, so UI that reads url recomposes
 * when it is assigned. Its category is derived from the MIME type, and isImage is built on top of
 * that category.
 */
package com.callaria.mingtongxue.model.request

import android.net.Uri
import androidx.compose.runtime.derivedStateOf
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
     * Starts as the constructor value, which is null by default, and each later assignment
     * notifies Compose readers.
     */
    var url by mutableStateOf(url)

    /**
     * Only images match by prefix, and the other categories need exact MIME strings: "image/png"
     * gives IMAGE, while "text/plain" gives UNKNOWN.
     */
    val fileType by derivedStateOf {
        if (mimeType.startsWith("image/")) {
            OssFileType.IMAGE
        } else if (mimeType == "application/msword" ||
            mimeType == "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        ) {
            OssFileType.WORD
        } else if (mimeType == "application/vnd.ms-excel" ||
            mimeType == "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        ) {
            OssFileType.EXCEL
        } else if (mimeType == "application/vnd.ms-powerpoint" ||
            mimeType == "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        ) {
            OssFileType.PPT
        } else if (mimeType == "application/pdf") {
            OssFileType.PDF
        } else {
            OssFileType.UNKNOWN
        }
    }

    val isImage by derivedStateOf { fileType == OssFileType.IMAGE }
}
