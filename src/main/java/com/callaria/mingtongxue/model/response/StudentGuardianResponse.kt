/*
 * Carries a guardian's userId, nickName and phone as nullable fields and copies each one by name
 * into a StudentLord.
 */
package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.homeSchool.StudentLord

data class StudentGuardianResponse(
    val userId: String?,
    val nickName: String?,
    val phone: String?
) {
    /**
     * Null guardian fields become empty strings.
     */
    fun convertToStudentLord(): StudentLord {
        return StudentLord(
            userId = userId ?: "",
            nickName = nickName ?: "",
            phone = phone ?: "",
        )
    }
}
