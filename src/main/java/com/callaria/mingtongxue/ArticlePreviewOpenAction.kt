/*
 * Wraps goKnowledgeDetail as a (KnowledgeDetail) -> Unit callback that holds the controller and
 * view model, so a page can open an article without either.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.viewmodel.MingViewModel

/**
 * Opens a previewed article in the knowledge detail page.
 */
class ArticlePreviewOpenAction(private val navHostController: NavHostController, private val viewModel: MingViewModel) : (KnowledgeDetail) -> Unit {
    override fun invoke(knowledgeDetail: KnowledgeDetail) {
        goKnowledgeDetail(navHostController, viewModel, knowledgeDetail)
    }
}
