/*
 * Edit callback for the records page that stores the chosen record in
 * viewModel.editingOptometryData and then navigates to OptometryEditingPage.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.OptometryProfessionalData
import com.callaria.mingtongxue.ui.pages.Page
import com.callaria.mingtongxue.viewmodel.MingViewModel

class MainAppOptometryRecordsEdit(private val viewModel: MingViewModel, private val navHostController: NavHostController) : (OptometryProfessionalData) -> Unit {
    override fun invoke(data: OptometryProfessionalData) {
        // Set first, because the editing route reads this field when it composes.
        viewModel.editingOptometryData = data
        navHostController.navigate(Page.OptometryEditingPage.route)
    }
}
