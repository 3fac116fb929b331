/*
 * Holds one mention notice whose read flag is Compose state, so composables reading isRead
 * recompose when it changes; the other two flags derive from fixed constructor values.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.BaseUser

class CommentAtNotice(
    val id: String = "",
    val user: BaseUser,
    val detailId: String = "",
    val commentId: String = "",
    val title: String = "",
    val content: String = "",
    val comment: String = "",
    val action: Int = 0,
    val type: Int = 0,
    val detailType: Int = 0,
    val dateTime: String = "2023-2-27 15:52",
    isRead: Boolean = false
) {
    /**
     * Starts from the constructor's isRead argument, and the setter below writes back to it.
     */
    private var isReadState by mutableStateOf(isRead)
    /**
     * True only when detailType is 1; it cannot change after construction.
     */
    private val isKnowledgeState by derivedStateOf { detailType == 1 }
    /**
     * Any nonzero type, for example 2, counts as a comment or reply.
     */
    private val isCommentOrReplyState by derivedStateOf { type != 0 }
    val isCommentOrReply: Boolean
        get() = isCommentOrReplyState
    val isKnowledge: Boolean
        get() = isKnowledgeState

    var isRead: Boolean
        get() = isReadState
        set(value) {
            isReadState = value
        }
}
