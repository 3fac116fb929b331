package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.UUID

/**
 *
 * @property owner HomeSchoolUser
 * @property ctime String
 * @property content String
 * @property images List<FileInfo>?
 * @property files List<FileInfo>?
 * @property id String
 * @constructor
 */
class ParentReply(
    val id: String,
    isRead: Boolean = false,
    isReplied: Boolean = false,
    owner: HomeSchoolUser,
    ctime: String = "",
    content: String = "",
    images: List<FileInfo>? = null,
    files: List<FileInfo>? = null,
    val lazyKey: String = UUID.randomUUID().toString()
) {
    /**
     * lazyKey defaults to a new random UUID for each instance, so two objects with the same id get
     * different keys unless one is passed in.
     */
    var isRead by mutableStateOf(isRead)
    var isReplied by mutableStateOf(isReplied)
    var owner: HomeSchoolUser by mutableStateOf(owner)
    var ctime by mutableStateOf(ctime)
    var content by mutableStateOf(content)
    /**
     * A null images or files value stays distinct from an empty list.
     */
    var images: List<FileInfo>? by mutableStateOf(images)
    var files: List<FileInfo>? by mutableStateOf(files)
}
