/*
 * Comment kinds whose value goes into the request's type field: Award 0, Improve 1.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

sealed class TeacherCommentType(val value: Int, val name: String) {
    data object Award : TeacherCommentType(0, "嘉奖")
    data object Improve : TeacherCommentType(1, "待改进")
}
