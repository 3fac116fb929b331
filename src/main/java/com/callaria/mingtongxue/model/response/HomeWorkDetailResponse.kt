/*
 * Holds one homework detail; convertToHomeWorkDetailData maps it and keeps absent images and files
 * null.
 */
package com.callaria.mingtongxue.model.response

data class HomeWorkDetailResponse(
    val id: String,
    val userId: String,
    val title: String,
    val content: String,
    val createTime: String,
    val images: List<FileInfoResponse>? = null,
    val files: List<FileInfoResponse>? = null,
)
