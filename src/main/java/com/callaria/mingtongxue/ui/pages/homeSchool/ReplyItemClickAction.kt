/*
 * Throttles clicks on a reply image. It then points the view model at that reply's images and
 * opens the clicked file.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool

import androidx.compose.runtime.MutableLongState
import com.callaria.mingtongxue.model.data.FileInfo
import com.callaria.mingtongxue.model.data.ParentReply
import com.callaria.mingtongxue.viewmodel.HomeSchoolNoticeDetailViewModel

class ReplyItemClickAction(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: HomeSchoolNoticeDetailViewModel,
    private val reply: ParentReply,
    private val fileInfo: FileInfo
) : Function0<Unit> {
    override fun invoke() {
        // With time 500 and lastClickTime 0, the first click passes. A click 300 ms later fails
        // because now-500 is less than the last click time; a click 500 ms later passes.
        val currentTime = System.currentTimeMillis()
        // Ignore clicks that come within `time` ms of the previous one.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            viewModel.currentImages = reply.images
            // Cleared so only the reply's images are set when openBigPic runs.
            viewModel.currentImages2 = null
            openBigPic(viewModel, fileInfo)
        }
    }
}
