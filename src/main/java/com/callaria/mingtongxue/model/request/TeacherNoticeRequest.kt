/*
 * Bundles a school notice with its recipient member ids, image attachments and file attachments.
 */
package com.callaria.mingtongxue.model.request

data class TeacherNoticeRequest(
    val schoolNotice: SchoolNotice,
    val memberIds: List<String>,
    val images: List<XmFile>,
    val files: List<XmFile>,
)
