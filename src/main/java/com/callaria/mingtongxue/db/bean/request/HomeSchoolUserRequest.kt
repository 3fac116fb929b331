/*
 * Identifies a home-school user by id, with optional teacher and child ids that default to null.
 */
package com.callaria.mingtongxue.db.bean.request

data class HomeSchoolUserRequest(
    val userId: String,
    val teacherId: String? = null,
    val childId: String? = null,
)
