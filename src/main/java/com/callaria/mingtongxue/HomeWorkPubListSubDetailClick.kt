/*
 * Stores the clicked class id in currentClassId, then opens SubDetailPage, whose route reads that
 * field back as classId.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

internal class HomeWorkPubListSubDetailClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : Function1<String, Unit> {
    override fun invoke(it: String) {
        // This must come before navigate, because SubDetailRoute reads currentClassId when it
        // composes.
        viewModel.currentClassId = it
        navHostController.navigate(Page.SubDetailPage.route)
    }
}
