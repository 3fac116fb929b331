/*
 * Supplies each pager page's content. It takes the view model's child at that page index and
 * passes it to NoticePageContent with the refresh flag, view model and both callbacks.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.data.StudentNoticeData
import com.callaria.mingtongxue.viewmodel.homeSchool.MessageViewModel

@Suppress("LambdaParameterInRestartableEffect")
internal class NoticePagerContent(
    private val viewModel: MessageViewModel,
    private val needRefresh: MutableState<Boolean>,
    private val onGoHomeSchoolNoticeDetailClicked: (String, String) -> Unit,
    private val onRefreshNoticeList: () -> Unit,
) : @Composable PagerScope.(page: Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // Pages map one-to-one to viewModel.children, so the page count must not exceed that
        // list's size. Entries that are not StudentNoticeData make the cast throw.
        val data = viewModel.children[page] as StudentNoticeData
        NoticePageContent(
            data,
            needRefresh,
            viewModel,
            onGoHomeSchoolNoticeDetailClicked,
            onRefreshNoticeList,
        )
    }
}
