/*
 * Suspends while the modal bottom sheet hides, so call it from a coroutine.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

suspend fun hideSheet(state: androidx.compose.material.ModalBottomSheetState) {
    state.hide()
}
