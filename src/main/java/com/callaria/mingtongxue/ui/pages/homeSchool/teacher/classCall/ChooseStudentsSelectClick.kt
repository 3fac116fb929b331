/*
 * Handles a debounced confirm tap. Once time ms have passed since the last accepted tap, it passes
 * the view model's selected classmates to onSelectedClicked, or shows a toast when none are
 * selected.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.homeSchool.classCall.Classmate
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ChooseStudentsViewModel

class ChooseStudentsSelectClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: ChooseStudentsViewModel,
    private val onSelectedClicked: (List<Classmate>) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - time >= lastClickTime.value) {
            lastClickTime.value = currentTimeMillis
            // The timestamp is stored before this check, so a tap with an empty selection still
            // blocks another tap for time ms.
            if (viewModel.classmatesSelected.isEmpty()) {
                showToast("请选择要呼叫的人")
                return
            }
            onSelectedClicked(viewModel.classmatesSelected)
        }
    }
}
