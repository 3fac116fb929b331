/*
 * Wraps a single id; data class equality compares only that id.
 */
package com.callaria.mingtongxue.db.bean.request

data class ReadNoticeRequest(
    val id: String,
)
