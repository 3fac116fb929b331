/*
 * Bundles a SchoolHomeWork with separate image and file XmFile lists, both required and non-null.
 */
package com.callaria.mingtongxue.model.request.homeSchool

import com.callaria.mingtongxue.model.request.XmFile

data class TeacherHomeWorkRequest(
    val classAssignmentNotice: SchoolHomeWork,
    val images: List<XmFile>,
    val files: List<XmFile>
)
