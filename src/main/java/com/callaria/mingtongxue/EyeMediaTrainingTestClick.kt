/*
 * Click handler that clears the app's selected child first and then navigates to the training
 * knowledge test route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page

internal class EyeMediaTrainingTestClick(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        App.setSelectedChild(null)
        navHostController.navigate(Page.TrainingKnowledgeTestPage.route)
    }
}
