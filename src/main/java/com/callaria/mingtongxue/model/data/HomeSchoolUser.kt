/*
 * Models a participant whose role comes from whether teacherId is set, and builds the name shown
 * for them relative to the signed-in AppUser.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.R

class HomeSchoolUser(
    id: String = "",
    nickname: String = "已解绑用户",
    avatar: Any? = R.drawable.pic_default_avatar,
    teacherId: String? = null,
    childId: String? = null,
) {

    var id by mutableStateOf(id)

    /**
     * True exactly when teacherId is non-null, and follows changes to that state.
     */
    val isTeacher by derivedStateOf { this.teacherId != null }

    var avatar by mutableStateOf(avatar)

    var titleName by mutableStateOf(nickname)

    var teacherId by mutableStateOf(teacherId)

    var childId by mutableStateOf(childId)

    fun showTitleName(teacher: Boolean): String {
        return if (isMe(teacher)) {
            "我"
        } else {
            if (isTeacher) {
                // Teachers get 老师 appended unless the name already ends with it: 张 becomes 张老师,
                // and 张老师 stays.
                if (titleName.endsWith("老师")) {
                    titleName
                } else {
                    titleName + "老师"
                }
            } else titleName
        }
    }

    /**
     * Both id and role must match, so the same id in the other role is not treated as me.
     */
    fun isMe(teacher: Boolean) = id == AppUser.user.id && teacher == isTeacher
}
