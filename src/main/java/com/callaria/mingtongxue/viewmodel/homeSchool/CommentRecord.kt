/*
 * Holds one comment entry. isRead is Compose state seeded from read, and lazyKey defaults to a
 * fresh random UUID for each instance.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.util.UUID

class CommentRecord(
    val id: String,
    val teacherName: String,
    val content: String,
    val shell: Int,
    val method: String?,
    val ctime: String,
    read: Boolean,
    val lazyKey: String = UUID.randomUUID().toString(),
) {
    var isRead by mutableStateOf(read)
}
