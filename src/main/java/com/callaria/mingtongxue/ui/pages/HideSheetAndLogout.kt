/*
 * Combines two steps into one no-argument action. It first asks the bottom sheet to hide, using
 * the given coroutine scope. It then starts the view model's new-user logout and passes the
 * caller's callback through.
 */
package com.callaria.mingtongxue.ui.pages

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.ui.pages.child.hideSheet
import com.callaria.mingtongxue.viewmodel.MainViewModel
import kotlinx.coroutines.CoroutineScope

class HideSheetAndLogout(private val scope: CoroutineScope,
                      private val modalBottomSheetState: ModalBottomSheetState,
                      private val viewModel: MainViewModel,
                         private val onNewUserLogout: () -> Unit
):()->Unit {
    override fun invoke() {
        hideSheet(scope = scope,
            modalBottomSheetState = modalBottomSheetState)
        viewModel.newUserLogout(onNewUserLogout)
    }
}
