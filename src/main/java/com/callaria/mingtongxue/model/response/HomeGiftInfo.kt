/*
 * Links a message to a child and a student id.
 */
package com.callaria.mingtongxue.model.response

/**
 * Every field may be null.
 */
data class HomeGiftInfo(
    val childId: String?,
    val studentId: String?,
    val message: String?,
)
