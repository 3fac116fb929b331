/*
 * Handles a click by clearing the search view model's value when the time check passes, then
 * stores the current time in the shared lastClickTime state, which persists across invocations.
 */
package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.viewmodel.SearchViewModel

class SearchPageClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: SearchViewModel
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            viewModel.clearValue()

        }
    }
}
