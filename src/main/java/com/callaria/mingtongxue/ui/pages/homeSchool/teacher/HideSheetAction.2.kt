/*
 * Parameterless action that dismisses the modal bottom sheet by calling hideSheet with the given
 * coroutine scope and sheet state.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import kotlinx.coroutines.CoroutineScope

internal class HideSheetAction(
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {

        hideSheet(scope, modalBottomSheetState)

    }

}
