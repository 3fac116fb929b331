/*
 * Supplies the pager's page count, read live from the size of the view model's classesNoticeData
 * at each call.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel

class NoticePagerPageCount(
    private val viewModel: NoticeViewModel,
) : Function0<Int> {
    override fun invoke(): Int {
        return viewModel.classesNoticeData.size
    }
}
