/*
 * Converts a nullable student shell payload into a ShellStudent, turning missing text into empty
 * strings and a missing shell count into zero.
 */
package com.callaria.mingtongxue.model.response.teacherComment

import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent

data class ShellStudentResponse(
    val id: String?,
    val studentId: String?,
    val name: String?,
    val alias: String?,
    val shellNum: Int?,
    val letter: String?
){
    /**
     * The arguments are positional, so letter goes before shellNum, the reverse of this class's
     * field order.
     */
    fun convertToShellStudent() = ShellStudent(
        id.orEmpty(),
        studentId.orEmpty(),
        name.orEmpty(),
        alias.orEmpty(),
        letter.orEmpty(),
        shellNum ?: 0
    )
}
