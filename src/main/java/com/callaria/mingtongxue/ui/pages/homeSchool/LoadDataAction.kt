/*
 * Each invocation calls viewModel.loadData. The function object keeps no state of its own.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.StudentNoticeDetailViewModel

internal class LoadDataAction(private val viewModel: StudentNoticeDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadData()
    }
}
