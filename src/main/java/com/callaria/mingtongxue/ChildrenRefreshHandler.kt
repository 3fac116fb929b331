/*
 * Reloads the children in the view model only when a string event equals one of two fixed codes.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onChildrenRefresh(
    viewModel: MingViewModel,
    event: String
) {
    // Any other string is ignored.
    if (event == "29111" || event == "34111") {
        viewModel.refreshChildren()
    }
}
