/*
 * Click handler that marks the ask at the given index as chosen for reply in the view model, then
 * requests input focus.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.focus.FocusRequester
import com.callaria.mingtongxue.model.data.NoticeAsk
import com.callaria.mingtongxue.viewmodel.HomeSchoolAskViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AskListReplyAction(
  private val viewModel: HomeSchoolAskViewModel,
  private val index: Int,
  private val noticeAsk: NoticeAsk,
  private val scope: CoroutineScope,
  private val requester: FocusRequester,
) : () -> Unit {
  override fun invoke() {
    viewModel.chooseReplyAsk(index, noticeAsk)
    scope.launch {
      // Focus is requested 300 ms later, not at once, and the wait suspends only the launched
      // coroutine.
      delay(300L)
      requester.requestFocus()
    }
  }
}
