/*
 * Describes a file by url and name, with size defaulting to empty and type to 1.
 */
package com.callaria.mingtongxue.model.request

data class XmFile(
    val url: String,
    val name: String,
    val size: String = "",
    val type: Int = 1,
)
