/*
 * Callable that calls findClassParents on the view model on every invocation, with no debounce.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

internal class FindClassParentsAction(
    private val viewModel: TeacherSendNoticeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.findClassParents()
    }
}
