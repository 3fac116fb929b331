/*
 * Holds one homework item's details; the image and file lists default to null when absent.
 */
package com.callaria.mingtongxue.db.bean.response

data class HomeWorkDetailResponse(
    val id: String,
    val userId: String,
    val title: String,
    val content: String,
    val createTime: String,
    val images: List<FileInfoResponse>? = null,
    val files: List<FileInfoResponse>? = null
)
