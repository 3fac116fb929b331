/*
 * A no-argument callback that asks MingViewModel to load the children list.
 */
package com.callaria.mingtongxue.ui.pages

import com.callaria.mingtongxue.viewmodel.MingViewModel

class LoadChildrenFirst(private val  mingViewModel: MingViewModel): () -> Unit {
    override fun invoke() {
        mingViewModel.loadChildren()
    }
}
