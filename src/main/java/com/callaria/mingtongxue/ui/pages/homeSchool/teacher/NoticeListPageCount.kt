/*
 * Returns the pager's page count, one page per class notice entry, reread on each call.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel

class NoticeListPageCount(private val viewModel: NoticeViewModel) : (() -> Int) {
    override fun invoke(): Int {
        return viewModel.classesNoticeData.size
    }
}
