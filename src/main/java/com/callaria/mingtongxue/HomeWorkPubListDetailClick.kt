/*
 * Opens a homework's detail from the teacher's published list by passing the clicked id on to
 * goHomeWorkDetail.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

internal class HomeWorkPubListDetailClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // The first argument is true here, while HomeWorkSubListRoute passes false for the same
        // call from the student list.
        goHomeWorkDetail(true, viewModel, it, navHostController)
    }
}
