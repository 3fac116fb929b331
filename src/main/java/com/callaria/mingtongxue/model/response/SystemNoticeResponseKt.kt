/*
 * Converts each notice in order; an empty list gives an empty list.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.MingMessage

fun List<SystemNoticeResponse>.convertToMingMessageList(): List<MingMessage> {
    return map { it.convertToMingMessage() }
}
