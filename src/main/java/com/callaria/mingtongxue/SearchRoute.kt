/*
 * Composable destination body that draws SearchPage with a back handler and a knowledge detail
 * handler, both built from the navigation controller. The animated scope and back stack entry are
 * unused.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.home.SearchPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class SearchRoute(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel,
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // SearchKnowledgeClick casts each tapped entry to KnowledgeDetail before passing it on.
        SearchPage(
            onBackClicked = SearchBackClick(navHostController),
            onGoKnowledgeDetailClicked = SearchKnowledgeClick(navHostController, viewModel),
        )
    }
}
