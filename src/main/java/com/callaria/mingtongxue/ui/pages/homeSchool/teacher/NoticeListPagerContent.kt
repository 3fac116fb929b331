/*
 * Draws one pager page by looking up that page's class notices in the view model and passing them,
 * with the stored callbacks and refresh flag, to NoticePageContent.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.data.ClassNoticeData
import com.callaria.mingtongxue.model.data.TeacherNoticeData
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.viewmodel.homeSchool.NoticeViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Renders one class per pager page. The delete action is rebuilt on every composition of the
 * page.
 */
class NoticeListPagerContent(
    private val viewModel: NoticeViewModel,
    private val needRefreshTeacherNoticeData: MutableState<Boolean>,
    private val onNoticeClicked: (TeacherClass) -> Unit,
    private val onGoHomeSchoolNoticeDetailClicked: (TeacherNoticeData, Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState,
) {

    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // The page index must stay below the size that NoticeListPageCount reports for this same
        // list.
        val classNoticeData = viewModel.classesNoticeData[page]
        // The click handler is built from the same classNoticeData, scope and bottom sheet state,
        // so it acts on this page's class.
        NoticePageContent(
            needRefreshTeacherNoticeData,
            classNoticeData,
            onNoticeClicked,
            onGoHomeSchoolNoticeDetailClicked,
            handleNoticeContentClick(viewModel, classNoticeData, scope, modalBottomSheetState)
        )
    }
}
