/*
 * Works like the parent form handler but with four fields: it stores an AskTeacherData selection
 * and opens the bottom sheet, yet does nothing when a value is missing.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.AskTeacherData
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel
import kotlinx.coroutines.CoroutineScope

class AttendancePageAskTeacherSubmit(
    private val viewModel: AttendanceViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (String?, String?, String?, String?) -> Unit{
    override fun invoke(studentId: String?, studentName: String?, status: String?, className: String?) {
        // No warning is raised here: a className of "" just returns, and the sheet stays closed.
        if (      studentId.isNullOrBlank()
            || studentName.isNullOrBlank()
            || status.isNullOrBlank()
            || className.isNullOrBlank()
        ) {
            return
        }
        // Status comes before className, matching the invoke parameters, so callers must pass them
        // in that order.
        val askTeacherData = AskTeacherData(
            studentId,
            studentName,
            status,
            className
        )
        viewModel.selectAskTeacher(askTeacherData)
        showSheet(scope, modalBottomSheetState)
    }
}
