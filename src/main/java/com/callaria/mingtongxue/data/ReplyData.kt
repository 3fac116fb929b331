/*
 * Describes one reply under a comment, with its author, an optional reply target, image and
 * visitor set.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.BaseUser

class ReplyData(
    var id: String = "",
    val content: String = "",
    val ctime: String = "",
    val owner: BaseUser,
    val imgUrl: String? = null,
    val visitors: Set<BaseUser>? = null,
    val commentId: String = "",
    val replyTo: BaseUser? = null,
    like: Int = 0,
    reply: Int = 0,
    liked: Boolean = false
) {
    /**
     * Only the like count, reply count and liked flag are observable. id is a plain var, so
     * changing it does not notify Compose.
     */
    var like by mutableStateOf(like)
    var reply by mutableStateOf(reply)
    var liked by mutableStateOf(liked)
}
