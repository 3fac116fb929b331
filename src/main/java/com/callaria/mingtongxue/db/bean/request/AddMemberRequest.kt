/*
 * Request to add a member to a child, identified by phone and nickname.
 */
package com.callaria.mingtongxue.db.bean.request

data class AddMemberRequest(
    val childId: String,
    val phone: String = "",
    val nickName: String = ""
)
