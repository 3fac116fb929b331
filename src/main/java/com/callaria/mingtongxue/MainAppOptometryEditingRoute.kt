/*
 * Composable body of the optometry editing route. It shows OptometryEnteringPage filled with the
 * record held in viewModel.editingOptometryData, together with editing-specific back and web-view
 * callbacks. MainAppOptometryRecordsEdit sets that field just before navigating here, so the page
 * shows the record most recently chosen.
 */
package com.callaria.mingtongxue

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.child.OptometryEnteringPage
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppOptometryEditingRoute(private val viewModel: MingViewModel, private val navHostController: NavHostController) {
    @Composable
    fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        OptometryEnteringPage(
            professionalItem = viewModel.editingOptometryData,
            onBackClick = MainAppEditingBackStack(navHostController),
            onBackClickAgain = MainAppEditingBackStackAgain(navHostController),
            onWebViewClick = MainAppEditingWebView(navHostController, viewModel),
        )
    }
}
