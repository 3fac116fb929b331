/*
 * Wraps viewModel.loadData() as a () -> Unit callback that runs it on each invocation.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkDetailViewModel

internal class LoadDataAction(private val viewModel: HomeWorkDetailViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loadData()
    }
}
