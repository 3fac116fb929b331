/*
 * Pairs an id with an Int section number; both must be supplied.
 */
package com.callaria.mingtongxue.db.bean.request

data class ReadCommentAtRequest(
    val id: String,
    val section: Int,
) {
}
