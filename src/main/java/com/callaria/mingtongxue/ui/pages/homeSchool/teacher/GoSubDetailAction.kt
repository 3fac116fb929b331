/*
 * Looks up the class id of the class shown on the pager's current page and passes it to
 * onGoSubDetailClicked, doing nothing when no id is found.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.callaria.mingtongxue.utils.log
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkPubViewModel

internal class GoSubDetailAction(
    private val viewModel: HomeWorkPubViewModel,
    private val pagerState: PagerState,
    private val onGoSubDetailClicked: (classId: String) -> Unit
) : () -> Unit {

    override fun invoke() {
        val classId by derivedStateOf {
            // An index past the end of classesNoticeData, or any other exception, is logged and
            // yields null, so the callback is skipped.
            try {
                viewModel.classesNoticeData[pagerState.currentPage].teacherClass.classId
            } catch (e: Exception) {
                e.log()
                null
            }

        }
        classId?.let {
            onGoSubDetailClicked(it)
        }
    }

}
