/*
 * Holds one like, comment or mention notification; only isRead is Compose state, so marking it
 * read recomposes readers while every other field stays fixed.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.BaseSocialData
import com.callaria.mingtongxue.model.data.BaseUser

class LikeCommentAtNotice(
    val id: String = "",
    val user: BaseUser,
    val action: Int,
    val type: Int,
    val detailType: Int,
    val detail: BaseSocialData,
    val comment: String = "",
    val dateTime: String = "2023-2-27 15:52",
    isRead: Boolean = false
) {

    var isRead by mutableStateOf(isRead)

}
