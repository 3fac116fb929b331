/*
 * Holds the unsubscribed and subscribed child lists and maps each one into SubStudents; a null
 * list stays null rather than becoming empty.
 */
package com.callaria.mingtongxue.model.response

data class SubStudentsResponse(
    val unSubscribeChild: List<SubscribeChildResponse>?,
    val subscribeChild: List<SubscribeChildResponse>?,
) {
    fun convertToSubStudents(): SubStudents {
        return SubStudents(
            unSubscribeChild = unSubscribeChild?.convertToSubscribeChildItemList(),
            subscribeChild = subscribeChild?.convertToSubscribeChildItemList()
        )
    }
}
