/*
 * Holds one homework's detail: its id, author id, notice content and optional image and file
 * attachments, plus a check on who published it.
 */
package com.callaria.mingtongxue.data.homeSchool.homework

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.data.FileInfo
import com.callaria.mingtongxue.data.TeacherNotice

class HomeWorkDetailData(
    val id: String = "",
    val userId: String = "",
    val teacherNotice: TeacherNotice = TeacherNotice(),
    val images: List<FileInfo>? = null,
    val files: List<FileInfo>? = null
){

    /**
     * True when this homework's author id equals the current app user's id.
     */
    val isMyPub by derivedStateOf {
        userId == App.appUser.id
    }

}
