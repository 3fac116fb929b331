/*
 * Holds one teacher homework notice for list display. Fixed fields come straight from the
 * constructor, the read flag and new-question count are Compose state that screens can change in
 * place, and the name values are derived from the stored teacher name.
 */
package com.callaria.mingtongxue.model.data.homeSchool.homework

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.TeacherNotice
import java.util.UUID

class TeacherHomeWorkData(
    val id: String = "",
    val teacherNotice: TeacherNotice = TeacherNotice(),
    val userId: String = "",
    val newAsk:String? = null,
    teacherName:String = "",
    read:Boolean = false,
    askCount:Int = 0,
    val lazyKey: String = UUID.randomUUID().toString()
) {
    /**
     * True when the poster's userId equals the signed-in user's id. Derived state recomputes only
     * when a snapshot state it reads changes.
     */
    val isMyPub by derivedStateOf { userId == AppUser.user.id }
    /**
     * Shows 我 in place of the name when the current user posted the notice.
     */
    val teacherShowName by derivedStateOf { if (isMyPub)"我" else  teacherName }
    /**
     * Seeded once from askCount. Writes update only this state, never the constructor value.
     */
    var newAskCount by mutableIntStateOf(askCount)
    val teacherRealName by derivedStateOf { teacherName }
    var isRead by mutableStateOf(read)
}
