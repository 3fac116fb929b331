package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.homeSchool.StudentLord

data class StudentGuardianResponse(
    val userId: String?,
    val nickName: String?,
    val phone: String?
) {
    /**
     * Null guardian fields become empty strings. userId becomes the id, and phone becomes the
     * cellphone.
     */
    fun convertToStudentLord(): StudentLord {
        return StudentLord(
            id = userId ?: "",
            nickname = nickName ?: "",
            cellphone = phone ?: "",
        )
    }
}
