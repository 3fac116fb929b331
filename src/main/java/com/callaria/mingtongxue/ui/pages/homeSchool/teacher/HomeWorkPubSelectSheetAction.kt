/*
 * Handles a selection on one class's homework data by recording it in the view model and then
 * opening a modal bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.homeSchool.homework.ClassHomeWorkData
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
internal class HomeWorkPubSelectSheetAction(
    private val viewModel: HomeWorkPubViewModel,
    private val homeWorkData: ClassHomeWorkData,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState
) : (String) -> Unit {
    override fun invoke(selected: String) {
        // The selection is stored before the sheet is asked to show, so it is already set by the
        // time showSheet runs.
        viewModel.selectHomework(homeWorkData, selected)
        showSheet(scope, sheetState)
    }
}
