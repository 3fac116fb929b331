/*
 * Holds a teacher's id, name and avatar as Compose state, so UI reading any field recomposes when
 * it is reassigned.
 */
package com.callaria.mingtongxue.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.R

class Teacher(
    teacherId: String = "",
    name: String = "",
    avatar: Any? = R.drawable.pic_default_avatar
) {
    var teacherId by mutableStateOf(teacherId)
    var name by mutableStateOf(name)
    var avatar by mutableStateOf(avatar)
}
