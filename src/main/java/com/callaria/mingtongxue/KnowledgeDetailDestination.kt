/*
 * Navigation destination for the knowledge detail page, fed from the view model's
 * currentKnowledgeDetail. One action steps back through backStack, and the other returns through
 * backMain.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.ui.pages.social.knowledge.KnowledgeDetailPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class KnowledgeDetailDestination(private val viewModel: MingViewModel, private val navHostController: NavHostController):
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The view model value is cast to a pair of an optional detail and optional text. Scope and
     * entry are not used.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        KnowledgeDetailPage(viewModel.currentKnowledgeDetail as Pair<KnowledgeDetail?, String?>,
            onBackClicked = KnowledgeDetailBackAction(navHostController),
            onBackHomeClicked = KnowledgeDetailMainBackAction(navHostController),
        )
}
