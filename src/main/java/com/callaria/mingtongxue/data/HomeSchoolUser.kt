/*
 * Holds a home-school user as Compose state, so any composable reading its fields redraws when
 * they change. The teacher, parent and self flags are derived from teacherId, childId and
 * App.appUser.id. showTitleName combines those flags with the viewer's role to pick either a self
 * label or titleName.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.R

class HomeSchoolUser(
    id: String = "",
    nickname: String = "",
    avatar: Any? = R.drawable.pic_default_avatar,
    teacherId: String? = null,
    childId: String? = null
) {
    //系统用户ID
    var id by mutableStateOf(id)

    //是否是老师，老师的身份id不为null
    val isTeacher by derivedStateOf { this.teacherId != null }

    //是否是自己
    val isMe by derivedStateOf { this.id == App.appUser.id }

    //是否是家长，老师的身份id为null,但是学员id不为null
    val isParent by derivedStateOf { this.teacherId == null && this.childId != null }

    //头像
    var avatar: Any? by mutableStateOf(avatar)

    //老师真实姓名或家长孩子的姓名
    var titleName by mutableStateOf(nickname)

    //老师的身份id
    var teacherId by mutableStateOf(teacherId)

    //家长的子女id
    var childId by mutableStateOf(childId)


    /**
     * 显示的标题
     */
    fun showTitleName(asTeacher: Boolean): String {
        if (this.isMe)
            // A user who is the current app user gets the self label when asTeacher matches their
            // teacher flag, for example a non-teacher viewed with asTeacher false.
            if (asTeacher == this.isTeacher) return "我"
            else if (!asTeacher && this.isParent) return "我";
        // This is reached for every other user, and also for the current user when the roles
        // differ, for example a teacher viewed with asTeacher false.
        return this.titleName;
    }
}
