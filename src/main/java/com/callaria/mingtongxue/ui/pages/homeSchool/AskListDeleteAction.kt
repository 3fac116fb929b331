/*
 * Click handler that marks the ask at the given index as chosen for deletion in the view model,
 * then opens the modal bottom sheet.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.material.ModalBottomSheetState
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AskListDeleteAction(
  private val viewModel: HomeSchoolAskViewModel,
  private val index: Int,
  private val noticeAsk: NoticeAsk,
  private val scope: CoroutineScope,
  private val modalBottomSheetState: ModalBottomSheetState,
) : () -> Unit {
  override fun invoke() {
    viewModel.chooseDeleteAsk(index, noticeAsk)
    // show() is a suspend call, so it runs in the supplied scope.
    scope.launch {
      modalBottomSheetState.show()
    }
  }
}
