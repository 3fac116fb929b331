package com.callaria.mingtongxue.ui.pages.home

import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.focus.FocusManager
import com.callaria.mingtongxue.viewmodel.SearchViewModel

// Clears focus and starts a search unless the previous click was less than [time] ms ago
class SearchSubmitClick(private val time: Long, private val lastClickTime: MutableLongState, private val focusManager: FocusManager, private val viewModel: SearchViewModel) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // Any clicks given the same lastClickTime object share one window, so a recent tap on one
        // blocks the others.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // Focus leaves the search field before doSearch runs.
            focusManager.clearFocus()
            viewModel.doSearch()
        }
    }
}
