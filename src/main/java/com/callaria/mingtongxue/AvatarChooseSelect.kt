/*
 * Stores the picked avatar pair as the view model's childFace, then pops back so the student page
 * receives it.
 */
package com.callaria.mingtongxue

import com.callaria.mingtongxue.viewmodel.MingViewModel
import androidx.navigation.NavHostController

class AvatarChooseSelect(private val viewModel: MingViewModel, private val navHostController: NavHostController) : Function1<Pair<*, *>, Unit> {
    override fun invoke(it: Pair<*, *>) {
        viewModel.childFace = it
        backStack(navHostController)
    }
}
