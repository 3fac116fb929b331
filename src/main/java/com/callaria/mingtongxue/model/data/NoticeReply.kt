/*
 * Reply to a notice that turns comma-separated attachment text into FileInfo lists. Each entry is
 * split on '^'. An entry with exactly two parts gives the name and the url, and any other entry
 * keeps its raw text as the name with an empty url. Null or blank text gives null, not an empty
 * list.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.callaria.mingtongxue.model.request.OssFileType

class NoticeReply(
    val title: String,
    val dateTime: String = "2023-2-14",
    imagesText: String? = null,
    filesText: String? = null,
) {
    // 图片和文件集合
    val images: List<FileInfo>? by derivedStateOf {
        // The block reads no snapshot state, so its value is worked out once and then never
        // changes.
        if (imagesText == null || imagesText.isBlank()) { null } else {
            // For example, "a^u1,b" gives an image named a with url u1 and an image named b with
            // an empty url.
            imagesText.split(",").map {
                val text = it.split("^")
                if (text.size == 2) {
                    val code = text[0]
                    val url = text[1]
                    FileInfo(
                        url = url,
                        size = "",
                        name = code,
                        isImage = true,
                        type = OssFileType.IMAGE,
                    )
                } else {
                    FileInfo(
                        url = "",
                        size = "",
                        name = it,
                        isImage = true,
                        type = OssFileType.IMAGE,
                    )
                }
            }
        }
    }
    val files: List<FileInfo>? by derivedStateOf {
        if (filesText == null || filesText.isBlank()) { null } else {
            filesText.split(",").map {
                val text = it.split("^")
                // For "c^doc", c becomes the name and doc goes into url. isImage is left at its
                // default.
                if (text.size == 2) {
                    val code = text[0]
                    val name = text[1]
                    FileInfo(
                        url = name,
                        size = "",
                        name = code,
                        type = OssFileType.UNKNOWN,
                    )
                } else {
                    FileInfo(
                        url = "",
                        size = "",
                        name = it,
                        type = OssFileType.UNKNOWN,
                    )
                }
            }
        }
    }
}
