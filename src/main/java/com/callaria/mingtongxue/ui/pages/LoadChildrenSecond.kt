/*
 * Same as LoadChildrenFirst: each invocation calls MingViewModel.loadChildren once.
 */
package com.callaria.mingtongxue.ui.pages

import com.callaria.mingtongxue.viewmodel.MingViewModel

class LoadChildrenSecond(private val mingViewModel: MingViewModel): () -> Unit {
override fun invoke() {
    mingViewModel.loadChildren()

}

}
