/*
 * Throttled tap on a leave image that calls onOpenImageClicked only for a leave that is not
 * revoked.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.model.data.ImageInfo
import com.callaria.mingtongxue.model.data.LeaveData
import com.callaria.mingtongxue.model.data.LeaveStep

private class ThrottledOpenImageClick(
    private val time: Long,
    private val lastClickTimeState: MutableLongState,
    private val leaveData: LeaveData,
    private val onOpenImageClicked: (ImageInfo) -> Unit,
    private val imageInfo: ImageInfo
) : () -> Unit {
    override fun invoke() {
        val nowTime = System.currentTimeMillis()
        // With time 500 and a last accepted tap at 10000, a tap at 10400 is dropped because 9900 <
        // 10000, while one at 10500 passes.
        if (nowTime - time >= readLastOpenClickTime(lastClickTimeState)) {
            writeLastOpenClickTime(lastClickTimeState, nowTime)
            // A tap on a revoked leave still records its time, so it blocks further taps for the
            // whole window.
            if (leaveData.step != LeaveStep.Revoked) {
                onOpenImageClicked(imageInfo)
            }
        }
    }
}
