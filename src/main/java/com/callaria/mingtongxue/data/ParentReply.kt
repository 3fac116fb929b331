/*
 * Holds one reply with a fixed id. Its read and replied flags, owner, time, text, images and files
 * are Compose state filled from the constructor, so any reassignment recomposes readers.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ParentReply(
    val id: String,
    isRead: Boolean = false,
    isReplied: Boolean = false,
    owner: HomeSchoolUser,
    ctime: String = "",
    content: String = "",
    images: List<FileInfo>? = null,
    files: List<FileInfo>? = null,
) {
    var isRead by mutableStateOf(isRead)
    var isReplied by mutableStateOf(isReplied)
    var ctime by mutableStateOf(ctime)
    var content by mutableStateOf(content)
    /**
     * Null is kept as given here, so readers must handle both null and empty lists.
     */
    var images by mutableStateOf(images)
    var files by mutableStateOf(files)
    var owner by mutableStateOf(owner)
}
