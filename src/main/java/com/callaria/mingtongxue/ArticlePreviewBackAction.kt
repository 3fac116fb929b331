package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.viewmodel.MingViewModel

/**
 * The preview page's "normal view" button: leaves the preview for the main page.
 */
class ArticlePreviewBackAction(private val navHostController: NavHostController, private val viewModel: MingViewModel) : () -> Unit {
    override fun invoke() {
        goMainPage(navHostController, viewModel)
    }
}
