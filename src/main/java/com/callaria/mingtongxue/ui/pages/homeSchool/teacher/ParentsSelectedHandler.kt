/*
 * Confirms the parent choice: the view model's parentsInChoosing becomes its parents list, the
 * select-all state resets to NoneChecked, and the search chooser closes.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.Parent
import com.callaria.mingtongxue.viewmodel.TeacherSendNoticeViewModel

internal class ParentsSelectedHandler(private val viewModel: TeacherSendNoticeViewModel) :
    (List<Parent>) -> Unit {
    override fun invoke(it: List<Parent>) {
        viewModel.parentAllCheckState = MingCheckState.NoneChecked
        viewModel.parents = viewModel.parentsInChoosing
        viewModel.isSearchChooseOpened = false
    }
}
