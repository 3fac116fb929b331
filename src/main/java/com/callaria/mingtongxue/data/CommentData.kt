/*
 * Holds one comment whose identity fields are fixed, while its like count, reply count and liked
 * flag are Compose state the UI can change in place.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.BaseUser

class CommentData(
    var id: String = "",
    val detailId: String = "",
    val content: String = "",

    val ctime: String = "",
    val owner: BaseUser,
    val imgUrl: String? = null,
    val visitors: Set<BaseUser>? = null,
    replyDataList: List<ReplyData> = emptyList(),
    like: Int = 0,
    reply: Int = 0,
    liked: Boolean = false
) {
    var liked by mutableStateOf(liked)
    var reply by mutableStateOf(reply)
    var like by mutableStateOf(like)
    /**
     * Copies the initial replies into a snapshot state list, so adding or removing replies
     * recomposes readers.
     */
    var replyList = mutableStateListOf(*replyDataList.toTypedArray())
}
