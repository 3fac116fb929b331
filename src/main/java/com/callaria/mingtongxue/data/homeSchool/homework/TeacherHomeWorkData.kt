/*
 * Wraps one homework entry in a teacher's list, working out whether the current user published it
 * and which author name to show, and holding a mutable read flag.
 */
package com.callaria.mingtongxue.data.homeSchool.homework

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.TeacherNotice

class TeacherHomeWorkData(
    val id: String = "",
    val teacherNotice: TeacherNotice = TeacherNotice(),
    val userId: String = "",
    teacherName: String = "",
    isRead: Boolean = false
) {

    val isMyPub by derivedStateOf {
        userId == App.appUser.id
    }

    val teacherShowName by derivedStateOf {
        // Shows "我" instead of teacherName for the user's own entries; it reads isMyPub, so it
        // updates whenever that derived value changes.
        if (isMyPub) "我" else teacherName
    }

    val teacherRealName by derivedStateOf {
        teacherName
    }


    /**
     * The isRead constructor argument only sets the starting value; later updates are assigned
     * here.
     */
    var isRead by mutableStateOf(isRead)
}
