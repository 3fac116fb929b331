/*
 * Holds a fixed mention id with its start and exclusive end offsets.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool.classCall

data class AtStudent(
    val id: String,
    val start: Int,
    val end: Int
)
