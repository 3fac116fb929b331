/*
 * Supplies the pager's page count, which is one page per class in the view model's list.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel

private class HomeWorkPubPagerCount(private val viewModel: HomeWorkPubViewModel) : () -> Int {
    override fun invoke(): Int {
        return viewModel.classesNoticeData.size
    }
}
