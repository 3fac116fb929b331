package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.BaseSocialData
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SearchKnowledgeClick(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel,
) : (BaseSocialData) -> Unit {
    /**
     * The view model goes along with the entry, so goKnowledgeDetail receives both. The search
     * list holds knowledge details.
     */
    override fun invoke(it: BaseSocialData) {
        goKnowledgeDetail(navHostController, viewModel, it as KnowledgeDetail)
    }
}
