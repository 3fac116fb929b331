/*
 * Describes one like or comment notification; isRead is observable Compose state, and two flags
 * are derived from the integer codes.
 */
package com.callaria.mingtongxue.viewmodel

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.model.data.BaseUser

class LikeNotice(
    val id: String = "",
    val user: BaseUser,
    val detailId: String = "",
    val content: String = "",
    val type: Int = 0,
    val detailType: Int = 0,
    val dateTime: String = "2023-2-27 15:52",
    isRead: Boolean = false
) {

    var isRead by mutableStateOf(isRead)

    val isKnowledge by derivedStateOf { detailType == 1 }

    /**
     * Any nonzero type counts, so type 2 gives true and the default 0 gives false.
     */
    val isCommentOrReply by derivedStateOf { type != 0 }

}
