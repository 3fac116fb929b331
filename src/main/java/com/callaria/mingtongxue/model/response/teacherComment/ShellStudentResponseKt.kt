/*
 * Maps each shell payload, in order, to a ShellStudent through convertToShellStudent.
 */
package com.callaria.mingtongxue.model.response.teacherComment

import com.callaria.mingtongxue.viewmodel.homeSchool.ShellStudent

fun List<ShellStudentResponse>.convertToShellStudents(): List<ShellStudent> {
    return this.map { it.convertToShellStudent() }
}
