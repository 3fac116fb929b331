/*
 * Bundles an id, a top flag and a teacher id into one request value.
 */
package com.callaria.mingtongxue.model.request

data class NoticeAskTopRequest(
    val id: String,
    val isTop: Boolean,
    val teacherId: String
)
