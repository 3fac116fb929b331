/*
 * Pairs one SchoolHomeWork notice with separate image and file lists of XmFile.
 */
package com.callaria.mingtongxue.db.bean.request.homeSchool

import com.callaria.mingtongxue.db.bean.request.XmFile

data class TeacherHomeWorkRequest(
    val classAssignmentNotice: SchoolHomeWork,
    val images: List<XmFile>,
    val files: List<XmFile>
)
