package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SearchKnowledgeClick(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel,
) : (KnowledgeDetail) -> Unit {
    /**
     * The view model goes along with the entry, so goKnowledgeDetail receives both.
     */
    override fun invoke(it: KnowledgeDetail) {
        goKnowledgeDetail(navHostController, viewModel, it)
    }
}
