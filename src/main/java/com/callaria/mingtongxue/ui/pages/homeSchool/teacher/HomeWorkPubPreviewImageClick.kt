/*
 * Throttled click handler that opens the large preview of the picture at index in
 * viewModel.imageUris through openBigPic. Clicks within time milliseconds of the last accepted one
 * are ignored.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.viewmodel.homeSchool.HomeWorkSendViewModel

class HomeWorkPubPreviewImageClick(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: HomeWorkSendViewModel,
    private val index: Int
) : Function0<Unit> {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        if (((currentTime - time) >= lastClickTime.longValue)) {
            lastClickTime.longValue = currentTime
            // index must still be within imageUris when the click arrives, or the lookup throws.
            openBigPic(viewModel, viewModel.imageUris[index])
        }
    }
}
