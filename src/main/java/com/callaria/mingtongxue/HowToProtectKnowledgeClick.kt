/*
 * Click handler for a tapped knowledge entry that passes three arguments to goKnowledgeDetail, in
 * this order: the navigation controller, the view model and the entry.
 */
package com.callaria.mingtongxue

import androidx.navigation.NavHostController
import com.callaria.mingtongxue.model.data.KnowledgeDetail
import com.callaria.mingtongxue.viewmodel.MingViewModel

internal class HowToProtectKnowledgeClick(
    private val navHostController: NavHostController,
    private val viewModel: MingViewModel,
) : (KnowledgeDetail) -> Unit {
    override fun invoke(it: KnowledgeDetail) {
        goKnowledgeDetail(
            navHostController,
            viewModel,
            it,
        )
    }
}
