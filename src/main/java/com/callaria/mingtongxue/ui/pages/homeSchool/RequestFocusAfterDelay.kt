/*
 * Suspends for 300 ms, then asks the given requester to take focus.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

private suspend fun requestFocusAfterDelay(requester: FocusRequester) {
    delay(300)
    requester.requestFocus()
}
