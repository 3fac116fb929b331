/*
 * Holds child items split into unsubscribed and subscribed lists, each nullable.
 */
package com.callaria.mingtongxue.model.response

data class SubStudents(val unSubscribeChild: List<SubscribeChildItem>?, val subscribeChild: List<SubscribeChildItem>?)
