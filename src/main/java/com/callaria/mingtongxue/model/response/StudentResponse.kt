package com.callaria.mingtongxue.model.response

import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent

/**
 * 学生基本信息
 * @param id 绑定id ，用于解绑
 * @param studentId 学生id
 * @param childId 可认领的bindId
 * @param name 姓名
 * @param birthday 生日
 * @param guardian 监护人
 */
data class StudentResponse(
    val id: String?,
    val studentId: String?,
    val childId: String?,
    val name: String?,
    val birthday: String?,
    val guardian: StudentGuardianResponse?
){
    /**
     * Null strings become empty strings, but a null guardian stays null.
     */
    fun convertToStudent(): WillBindStudent {
        return WillBindStudent(
            id ?: "",
            studentId ?: "",
            childId ?: "",
            name ?: "",
            birthday ?: "",
            guardian?.convertToStudentLord()
        )
    }
}
