/*
 * Handles a gift being chosen for a student. It records the student and gift in the view model and
 * then opens the modal bottom sheet in the given scope.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.pointsGift.Gift
import com.callaria.mingtongxue.model.data.pointsGift.StudentPointsGiftData
import com.callaria.mingtongxue.ui.pages.child.showSheet
import com.callaria.mingtongxue.viewmodel.child.PointsGiftViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterialApi::class)
internal class PointsGiftPageGiftSelected(
    private val viewModel: PointsGiftViewModel,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : Lambda<Unit>(
    2
), Function2<StudentPointsGiftData, Gift, Unit> {
    override operator fun invoke(student: StudentPointsGiftData, gift: Gift) {
        // The view model is updated before the sheet opens, so the sheet's content and the later
        // redeem action can read the pending student and gift.
        viewModel.putWillRedeemGiftData(student, gift)
        showSheet(scope, modalBottomSheetState)
    }
}
