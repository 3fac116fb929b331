/*
 * Dismiss handler for the modal bottom sheet. Invoke hands the stored coroutine scope and sheet
 * state to hideSheet, the same path the redeem action uses to close the sheet.
 */
package com.callaria.mingtongxue.ui.pages.child.points

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterialApi::class)
internal class PointsGiftPageHideSheet(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : Lambda<Unit>(
    0
), () -> Unit {
    override operator fun invoke() {
        hideSheet(scope, modalBottomSheetState)
    }
}
