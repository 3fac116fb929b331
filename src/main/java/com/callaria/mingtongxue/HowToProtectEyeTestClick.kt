/*
 * Click handler that clears the app's selected child first and then navigates to the eye
 * protection knowledge test route.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.ui.pages.Page

internal class HowToProtectEyeTestClick(
    private val navHostController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        App.setSelectedChild(null)
        navHostController.navigate(Page.EyeProtectionKnowledgeTestPage.route)
    }
}
