/*
 * Holds an id and a name, each null when not supplied.
 */
package com.callaria.mingtongxue.db.bean.response

data class EduInfo(
    val id: String? = null,
    val name: String? = null,
)
