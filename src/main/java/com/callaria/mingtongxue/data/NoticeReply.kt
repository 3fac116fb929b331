/*
 * Holds a reply to a notice whose images and files arrive as comma-separated strings and are
 * parsed into FileInfo lists.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

class NoticeReply(
    val title: String,
    val dateTime: String = "2023-2-14",
    images: String? = null,
    files: String? = null
) {
    /**
     * Each entry is split on ^: "a.jpg^Cat" passes Cat as the first argument and a.jpg as url. An
     * entry without exactly one ^ is passed whole as the third argument. Null or blank input
     * yields null, not an empty list.
     */
    val images by derivedStateOf {
        if (images.isNullOrBlank()) {
            return@derivedStateOf null
        } else {
            val strArr = images.split(",")
            return@derivedStateOf strArr.map {
                val arr = it.split("^")
                if (arr.size == 2) {
                    FileInfo(arr[1], "", url = arr[0], isImage = true)
                } else {
                    FileInfo("", "", it, isImage = true)
                }
            }
        }
    }

    /**
     * Parses the same way as images, but leaves isImage unset.
     */
    val files by derivedStateOf {
        if (files.isNullOrBlank()) {
            return@derivedStateOf null
        } else {
            val fileArr = files.split(",")
            return@derivedStateOf fileArr.map {
                val arr = it.split("^")
                if (arr.size == 2) {
                    FileInfo(arr[1], "", url = arr[0])
                } else {
                    FileInfo("", "", it)
                }
            }
        }
    }
}
