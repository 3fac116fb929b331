/*
 * Publish button for one of the teacher's classes: saves the class in currentTeacherClass, then
 * opens HomeWorkPubPage.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

internal class HomeWorkPubListPublishClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Function1<TeacherClass, Unit> {
    override fun invoke(it: TeacherClass) {
        // The publish route carries no argument, so the class reaches it only through the shared
        // view model and must be set before navigate.
        viewModel.currentTeacherClass = it
        navHostController.navigate(Page.HomeWorkPubPage.route)
    }
}
