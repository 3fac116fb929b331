/*
 * Holds one reply to a notice question, with flags taken from its owner: whether the current app
 * user wrote it, and whether a teacher did.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

import com.callaria.mingtongxue.App

class NoticeAskReply(
    val id: String = "",
    val askId: String = "",
    val content: String = "",
    val ctime: String = "2023-07-31 16:02:14",
    val owner: HomeSchoolUser,
    val imgUrl: String? = null,
    val replyTo: HomeSchoolUser? = null
) {


    val isMyReply by derivedStateOf { owner.id == App.appUser.id }

    val isTeacherReply by derivedStateOf { owner.isTeacher }


}
