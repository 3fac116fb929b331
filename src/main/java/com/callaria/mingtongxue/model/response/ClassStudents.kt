/*
 * Holds a class's students in two nullable lists and merges them into one list of Classmate
 * values.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate

data class ClassStudents(
    val offenAttachs: List<ClassChatStudent>?,
    val others: List<ClassChatStudent>?
) {
    fun convertToClassmates(): List<Classmate> {
        val attached = offenAttachs ?: emptyList()
        val rest = others ?: emptyList()
        // Attached students come before the others, and a null list counts as empty.
        return (attached + rest).map {
            it.convertToClassmate()
        }
    }
}
