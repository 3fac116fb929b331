/*
 * Handles a knowledge-detail click by passing the controller, view model and clicked item straight
 * to goKnowledgeDetail, with no checks of its own.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.viewmodel.MingViewModel

fun knowledgeDetailClicked(
    navHostController: NavHostController,
    viewModel: MingViewModel,
    event: KnowledgeDetail
) {
    goKnowledgeDetail(navHostController, viewModel, event)
}
