/*
 * Confirms a pending gift redemption. It closes the bottom sheet, then reports the gift to
 * onGiftRedeemClicked as redeem detail data for the student chosen earlier.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.pointsGift.RedeemDetailData
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.child.PointsGiftViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterialApi::class)
internal class PointsGiftPageRedeemAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
    private val viewModel: PointsGiftViewModel,
    private val onGiftRedeemClicked: (RedeemDetailData) -> Unit
) : Lambda<Unit>(
    0
), () -> Unit {
    override operator fun invoke() {
        hideSheet(scope, modalBottomSheetState)
        // If no gift is pending, only the sheet is hidden and no callback fires. The pair is
        // captured here, so later changes to the view model do not affect it.
        viewModel.willRedeemGiftData?.let {
            scope.launch {
                // The callback runs 200 ms after the hide request, in the same scope; it is
                // skipped if that scope is cancelled first.
                delay(200L)
                onGiftRedeemClicked(
                    it.second.convertToRedeemDetailData(it.first.child.studentId)
                )
            }
        }
    }
}
