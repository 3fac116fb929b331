/*
 * Handles picking a student from the dialog: it closes the dialog first, then selects that student
 * by studentId in the view model.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.model.data.homeSchool.WillBindStudent
import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

internal class SelectStudentAction(
    private val viewModel: AddStudentViewModel,
    private val student: WillBindStudent,
) : () -> Unit {
    override fun invoke() {
        viewModel.showDialog = false
        viewModel.selectOneStudent(student.studentId)
    }
}
