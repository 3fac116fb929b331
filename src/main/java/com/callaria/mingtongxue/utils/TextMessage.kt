/*
 * Holds a message's text content and an optional atStudents string.
 */
package com.callaria.mingtongxue.utils

data class TextMessage(
    val content: String,
    val atStudents: String?
)
