/*
 * Handler for a KnowledgeDetail: visitor users get showBeNewUserDialog set and nothing else, while
 * other users pass the controller, view model and detail item on to goKnowledgeDetail.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class KnowledgeDetailClick(
    private val viewModel: MingViewModel,
    private val navHostController: NavHostController,
) : (KnowledgeDetail) -> Unit {
    override fun invoke(it: KnowledgeDetail) {
        if (AppUser.isVisitorUser) {
            viewModel.showBeNewUserDialog = true
            return
        }
        goKnowledgeDetail(navHostController, viewModel, it)
    }
}
