/*
 * Refresh handler that calls findTeacherClasses on the view model and does nothing else.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel

private class NoticeListRefreshClasses(
    private val viewModel: NoticeViewModel
): Function0<Unit> {
    override fun invoke() {
        viewModel.findTeacherClasses()
    }
}
