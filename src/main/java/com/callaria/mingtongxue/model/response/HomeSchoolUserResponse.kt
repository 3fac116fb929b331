/*
 * Holds the user fields that convertToHomeSchoolUser maps into HomeSchoolUser.
 */
package com.callaria.mingtongxue.model.response

data class HomeSchoolUserResponse(
    val id: String = "",
    val nickName: String = "",
    val avatar: String? = null,
    val teacherId: String? = null,
    val childId: String? = null,
)
