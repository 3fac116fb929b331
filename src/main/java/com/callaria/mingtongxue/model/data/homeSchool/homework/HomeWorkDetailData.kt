/*
 * Holds one homework's detail, and every field has a default, so a no-argument instance is empty
 * with isLoaded false.
 */
package com.callaria.mingtongxue.model.data.homeSchool.homework

import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.TeacherNotice

data class HomeWorkDetailData(
    val id: String = "",
    val userId: String = "",
    val teacherNotice: TeacherNotice = TeacherNotice(),
    val images: List<FileInfo>? = null,
    val files: List<FileInfo>? = null,
    val isLoaded: Boolean = false
)
