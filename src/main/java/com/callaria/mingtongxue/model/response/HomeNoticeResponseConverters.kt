/*
 * Maps a list of school notice responses into MingMessage values, one to one and in order.
 */
@file:JvmName("HomeNoticeResponseKt")

package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.MingMessage

fun List<HomeNoticeSchoolResponse>.convertToMingMessageList(): List<MingMessage> {
    return this.map { it.convertToMingMessage() }
}
