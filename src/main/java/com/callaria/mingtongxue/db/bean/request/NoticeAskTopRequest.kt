/*
 * Pairs an item id and teacher id with an isTop flag; no field has a default, so all three are
 * required.
 */
package com.callaria.mingtongxue.db.bean.request

data class NoticeAskTopRequest(
    val id: String,
    val isTop: Boolean,
    val teacherId: String,
)
