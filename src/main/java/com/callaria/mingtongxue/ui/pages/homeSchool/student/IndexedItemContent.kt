/*
 * Draws one leave entry of a lazy list at a given index in parent mode, wiring image and step
 * clicks to the view model, toasts and a revoke callback. The entry at the index is cast to
 * LeaveData, so every element of items must be one. Image clicks store that entry's images on the
 * shared view model before opening the viewer. The index is checked against the last index of
 * leaveDataList to add trailing space.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.callaria.mingtongxue.ui.views.HSpacer
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.StudentLeaveItem2
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel

internal class IndexedItemContent(
    private val items: List<Any>,
    private val onRevokeClicked: (LeaveData) -> Unit,
    private val leaveDataList: List<Any?>,
    private val viewModel: AskLeaveViewModel
) {
    @Composable
    operator fun invoke(
        p1: LazyItemScope,
        index: Int
    ) {
        val item = items[index]
        StudentLeaveItem2(
            leaveData = item as LeaveData,
            parentMode = true,
            onOpenImageClicked = {
                viewModel.currentImages = item.images
                openBigPic(viewModel, it)
            },
            onClicked = {
                when(it) {
                    LeaveStep.Default ->
                        showToast("老师撤销")
                    LeaveStep.Agree -> {
                        showToast("老师同意")
                    }

                    LeaveStep.Disagree -> {
                        showToast("老师拒绝")
                    }

                    // Of the handled steps, only Revoked reaches the caller; the others just show
                    // a toast.
                    LeaveStep.Revoked -> {
                        onRevokeClicked(item)
                    }
                }
            },
        )

        // Extra bottom space after the last item
        if (index == leaveDataList.lastIndex ) {
            HSpacer(height = 74, Modifier)
        }
    }
}
