/*
 * Waits 300 ms in the calling coroutine before requesting focus; cancelling during the wait skips
 * the request.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun requestFocusLater(requester: FocusRequester) {
    delay(300L)
    requester.requestFocus()
}
