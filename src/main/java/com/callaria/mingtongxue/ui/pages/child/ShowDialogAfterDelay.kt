/*
 * Waits 500 ms, then sets the view model's showDialog flag.
 */
package com.callaria.mingtongxue.ui.pages.child

import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

import kotlinx.coroutines.delay

suspend fun showDialogAfterDelay(viewModel: AddStudentViewModel) {
    delay(500)
    viewModel.showDialog = true
}
