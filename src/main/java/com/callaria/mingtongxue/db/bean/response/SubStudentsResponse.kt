/*
 * Splits children into subscribed and unsubscribed lists, either of which may be null.
 */
package com.callaria.mingtongxue.db.bean.response

data class SubStudentsResponse(
    val unSubscribeChild: List<SubscribeChildItem>?,
    val subscribeChild: List<SubscribeChildItem>?
)
