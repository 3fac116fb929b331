/*
 * Zero-argument callback that sets the shared showSuccess state to false each time it is invoked.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState

private class ShowSuccessDismiss(val showSuccess: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dismiss(showSuccess)
    }

    companion object {
        private fun dismiss(showSuccess: MutableState<Boolean>) {
            showSuccess.value = false
        }
    }
}
