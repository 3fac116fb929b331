/*
 * Turns the view model's move to history into a no-argument callback for a button or similar UI.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher.classCall

import com.callaria.mingtongxue.viewmodel.homeSchool.classCall.ClassCallViewModel

/**
 * 用途：跳转到历史记录。
 */
class ClassCallGoHistoryAction(private val viewModel: ClassCallViewModel): () -> Unit {
    override fun invoke() {
        viewModel.goHistory()
    }
}
