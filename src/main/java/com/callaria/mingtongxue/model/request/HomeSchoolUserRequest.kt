/*
 * Identifies a user by userId; teacherId and childId default to null.
 */
package com.callaria.mingtongxue.model.request

data class HomeSchoolUserRequest(val userId: String, val teacherId: String? = null, val childId: String? = null)
