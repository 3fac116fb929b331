/*
 * Lists the selectable sheets with their titles; EmptySheet is the starting value of whichSheet.
 */
package com.callaria.mingtongxue.viewmodel.homeSchool

sealed class TeacherCommentSheet(val title: String) {
    data object ShellSheet : TeacherCommentSheet("贝壳")
    data object EmptySheet : TeacherCommentSheet("Empty")
}
