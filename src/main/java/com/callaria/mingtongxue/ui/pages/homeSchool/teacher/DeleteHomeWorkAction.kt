/*
 * Hides the modal bottom sheet via hideSheet in the given coroutine scope, then asks the view
 * model to delete the homework, in that order, as a single parameterless action.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel
import kotlinx.coroutines.CoroutineScope

internal class DeleteHomeWorkAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val viewModel: HomeWorkPubViewModel
) : () -> Unit {

    override fun invoke() {

        hideSheet(scope, modalBottomSheetState)
        viewModel.deleteHomeWork()

    }

}
