/*
 * Builds the pager's page body for class notices. Each page index selects one ClassNoticeData from
 * the view model and passes it, with the shared refresh flag and the click handlers, to
 * NoticePageContent. The per-page delete handler comes from handleNoticeContentClick, which first
 * records the chosen notice in the view model for that class and only then calls showSheet, so a
 * selection is in place before the sheet is shown.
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
import com.callaria.mingtongxue.ui.pages.child.showSheet
import kotlinx.coroutines.CoroutineScope

fun NoticePagerPageContent(
    viewModel: NoticeViewModel,
    needRefreshTeacherNoticeData: MutableState<Boolean>,
    onNoticeClicked: (TeacherClass) -> Unit,
    onGoHomeSchoolNoticeDetailClicked: (TeacherNoticeData, Boolean) -> Unit,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): @Composable() (PagerScope.(Int) -> Unit) {
    // The page index must lie within classesNoticeData or the lookup throws; page 2 reads the
    // third class.
    return (@Composable { page ->
        val currentClass: ClassNoticeData = viewModel.classesNoticeData[page]
        NoticePageContent(
            needRefreshTeacherNoticeData,
            currentClass,
            onNoticeClicked,
            onGoHomeSchoolNoticeDetailClicked,
            handleNoticeContentClick(viewModel, currentClass, scope, modalBottomSheetState)
        )
    })
}

/**
 * Delete action of a notice row: remembers the notice in its class, then opens the confirm sheet.
 */
internal fun handleNoticeContentClick(
    viewModel: NoticeViewModel,
    currentClass: ClassNoticeData,
    scope: CoroutineScope,
    modalBottomSheetState: ModalBottomSheetState
): (TeacherNoticeData) -> Unit = {
    viewModel.selectNotice(currentClass, it.id)
    showSheet(scope, modalBottomSheetState)
}
