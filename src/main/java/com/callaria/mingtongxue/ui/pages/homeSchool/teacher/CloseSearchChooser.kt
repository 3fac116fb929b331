/*
 * Closes the search chooser by setting the view model's isSearchChooseOpened flag to false when
 * invoked.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

internal class CloseSearchChooser(private val viewModel: TeacherSendNoticeViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.isSearchChooseOpened = false
    }
}
