/*
 * Navigation destination that renders the article preview page and wires its two buttons to action
 * objects built from the same navigation controller and view model.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.social.knowledge.ArticlePreviewPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class ArticlePreviewDestination(private val navHostController: NavHostController, private val viewModel: MingViewModel):
    @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * The scope and back stack entry are ignored, so the page takes nothing from the route.
     */
    @Composable
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) =
        ArticlePreviewPage(
            onGoNormalPageClicked = ArticlePreviewBackAction(navHostController, viewModel),
            onGoDetailClicked = ArticlePreviewOpenAction(navHostController, viewModel),
        )
}
