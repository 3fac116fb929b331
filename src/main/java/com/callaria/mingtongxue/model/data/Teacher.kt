/*
 * Holds a teacher's id, name and avatar as Compose state, so edits recompose readers; avatar is
 * untyped and defaults to a drawable resource.
 */
package com.callaria.mingtongxue.model.data

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.callaria.mingtongxue.R

class Teacher(teacherId: String = "", name: String = "", avatar: Any? = R.drawable.pic_default_avatar) {
    var teacherId by mutableStateOf(teacherId)
    var name by mutableStateOf(name)
    var avatar by mutableStateOf(avatar)
}
