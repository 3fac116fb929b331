/*
 * Names one notice receiver by nickName and memberId, and only memberId may be null.
 */
package com.callaria.mingtongxue.model.response

data class NoticeReceiverResponse(
    val nickName: String = "",
    val memberId: String? = "",
)
