/*
 * Carries the server's unread chat count, which may be null.
 */
package com.callaria.mingtongxue.model.response

data class ChatReadResponse(
    val unreadCount: Int?,
)
