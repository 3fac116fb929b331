/*
 * Flips a shared check state between NoneChecked and AllChecked and passes
 * App.saveFeedbackTipsShow whether the new value is NoneChecked.
 */
package com.callaria.mingtongxue.ui.views

import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.MingCheckState

private class CheckStateToggle(val checkState: MutableState<MingCheckState>): () -> Unit {
    override fun invoke() {
        toggleCheck(checkState)
    }

    companion object {
        private fun toggleCheck(checkState: MutableState<MingCheckState>) {
            val coordinator =
                MingCheckState.NoneChecked
            // Every value other than NoneChecked, including AllChecked, becomes NoneChecked; only
            // NoneChecked becomes AllChecked.
            checkState.value =
                if (checkState.value == coordinator) MingCheckState.AllChecked else coordinator
            App.saveFeedbackTipsShow(checkState.value == coordinator)
        }
    }
}
