/*
 * Builds the content for one page of the homework pager, using the page index to find that class's
 * data. The view model, refresh flag, callbacks, coroutine scope and bottom sheet state are
 * captured once at construction. Each call then passes them to NoticePageContent, together with a
 * delete action bound to that page's data.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.model.data.homeSchool.TeacherClass
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel
import kotlinx.coroutines.CoroutineScope

@ExperimentalMaterialApi
private class HomeWorkPubNoticePage(
    private val viewModel: HomeWorkPubViewModel,
    private val needRefreshTeacherNoticeData: MutableState<Boolean>,
    private val onNoticeClicked: (TeacherClass) -> Unit,
    private val onGoHomeSchoolNoticeDetailClicked: (String) -> Unit,
    private val scope: CoroutineScope,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke(pagerScope: PagerScope, page: Int) {
        // The page must be a valid index into classesNoticeData; the pager's page count is that
        // list's size, so page 0 of a 3-class list reads entry 0.
        val data = viewModel.classesNoticeData[page]
        // A new select-sheet action is created on every call, so it always refers to the data for
        // the page being drawn.
        NoticePageContent(
            needRefreshTeacherNoticeData = needRefreshTeacherNoticeData,
            data = data,
            onNoticeClicked = onNoticeClicked,
            onGoHomeSchoolNoticeDetailClicked = onGoHomeSchoolNoticeDetailClicked,
            onDeleteClicked = HomeWorkPubSelectSheetAction(viewModel = viewModel, homeWorkData = data, scope = scope, sheetState = modalBottomSheetState)
        )
    }
}
