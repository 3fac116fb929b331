/*
 * Detail-opening action: updates the homework item's read flag and new-question count in place,
 * sets the app's selected child, and navigates with the item id.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import com.callaria.mingtongxue.App
import com.callaria.mingtongxue.AppUser
import com.callaria.mingtongxue.model.data.homeSchool.homework.TeacherHomeWorkData
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSubViewModel

class OpenDetailAction2(
    private val homeWorkData: TeacherHomeWorkData,
    private val onGoDetailClicked: (String) -> Unit,
    private val viewModel: HomeWorkSubViewModel,
) : () -> Unit {
    override fun invoke() {
        homeWorkData.isRead = true
        homeWorkData.newAskCount = 0
        // The first child member whose id matches the current child wins; with no match the
        // selection is set to null.
        App.selectedChild = AppUser.childMembers.firstOrNull {
            it.child.id == viewModel.currentChild.child.id
        }
        onGoDetailClicked(homeWorkData.id)
    }
}
