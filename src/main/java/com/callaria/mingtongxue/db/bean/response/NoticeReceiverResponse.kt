/*
 * Holds a notice recipient's nickname and member id, both defaulting to empty.
 */
package com.callaria.mingtongxue.db.bean.response

data class NoticeReceiverResponse(
    val nickName: String = "",
    val memberId: String? = ""
)
