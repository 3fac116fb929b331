/*
 * Checks five nullable form values; if any is missing it raises the view model's warning dialog,
 * otherwise it packs them into AskParentData, stores the selection and opens the bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.AskParentData
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel
import kotlinx.coroutines.CoroutineScope

class AttendancePageAskParentSubmit(
    private val viewModel: AttendanceViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : (String?, String?, String?, String?, String?) -> Unit{
    override fun invoke(studentId: String?, studentName: String?, className: String?, status: String?, duration: String?) {
        // Blank counts as missing, so a duration of "  " takes the warning path just as null
        // would.
        if (studentId.isNullOrBlank() || studentName.isNullOrBlank() || className.isNullOrBlank() || status.isNullOrBlank() || duration.isNullOrBlank()) {
            viewModel.showWarningDialog()
        } else {
            val askParentData = AskParentData(
                studentId,
                studentName,
                className,
                status,
                duration,
            )
            viewModel.selectAskParent(askParentData)
            // The selection is stored first, so showSheet runs only after the view model holds the
            // new data.
            showSheet(scope, modalBottomSheetState)
        }
    }
}
