/*
 * Bundles a SchoolNotice with member ids and two XmFile lists, one for images and one for files.
 */
package com.callaria.mingtongxue.db.bean.request

data class TeacherNoticeRequest(
    val schoolNotice: SchoolNotice,
    val memberIds: List<String>,
    val images: List<XmFile>,
    val files: List<XmFile>
)
