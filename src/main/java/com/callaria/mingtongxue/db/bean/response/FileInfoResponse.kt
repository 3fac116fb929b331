/*
 * Describes one file by url, name, size, type and time; nothing defaults.
 */
package com.callaria.mingtongxue.db.bean.response

data class FileInfoResponse(
    val url: String, val name: String, val size: String,
    val type: Int, val createTime: String
)
