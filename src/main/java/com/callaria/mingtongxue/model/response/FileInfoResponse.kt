/*
 * Describes one file by its URL, name, size, type and creation time.
 */
package com.callaria.mingtongxue.model.response

/**
 * All fields are non-null and have no defaults.
 */
data class FileInfoResponse(
    val url : String,
    val name : String,
    val size : String,
    val type : Int,
    val createTime : String,
)
