package com.callaria.mingtongxue.ui.pages.homeSchool.student

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.huawei.hms.hatool.r1_2
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.ui.pages.homeSchool.teacher.StudentLeaveItem2
import com.callaria.mingtongxue.utils.showToast
import com.callaria.mingtongxue.viewmodel.homeSchool.AskLeaveViewModel

private class IndexedItemContent(
    private val items: List<Any>,
    private val onRevokeClicked: (LeaveData) -> Unit,
    private val leaveDataList: List<Any?>,
    private val viewModel: AskLeaveViewModel
) : Function4<LazyItemScope, Int, Composer?, Int, Unit> {
    @Composable
    override fun invoke(
        p1: LazyItemScope,
        index: Int,
        p2: Composer?,
        p3: Int
    ) {
        // The cast below assumes every entry is LeaveData and throws for any other type.
        val item = items[index]
        StudentLeaveItem2(
            leaveData = item as LeaveData,
            isStudent = true,
            onImageClick = {
                viewModel.currentImages = item.images
                openBigPic(viewModel, it)
            },
            onClick = {
                when(it) {
                    LeaveStep.Default ->
                        showToast("老师撤销")
                    LeaveStep.Agree -> {
                        showToast("老师同意")
                    }

                    LeaveStep.Disagree -> {
                        showToast("老师拒绝")
                    }

                    // Only this step hands the item back to the caller; the others just show a
                    // toast.
                    LeaveStep.Revoked -> {
                        onRevokeClicked(item)
                    }
                }
            },
        )

        // Extra bottom space after the last item
        if (index == leaveDataList.lastIndex ) {
            // The last-row check uses leaveDataList, not items, so both lists need the same
            // length.
            r1_2.o(74, Modifier, p2, 6)
        }
    }
}
