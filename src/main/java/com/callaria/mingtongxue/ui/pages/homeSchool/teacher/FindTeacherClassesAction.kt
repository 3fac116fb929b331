/*
 * Parameterless action that forwards to the view model's findTeacherClasses, usable wherever a ()
 * -> Unit is expected.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel

internal class FindTeacherClassesAction(
    private val viewModel: HomeWorkPubViewModel
) : () -> Unit {

    override fun invoke() {

        viewModel.findTeacherClasses()

    }

}
