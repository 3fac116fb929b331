/*
 * Opens a full-size preview of a tapped leave image through openBigPic.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.ImageInfo
import com.callaria.mingtongxue.model.data.TeacherLeaveData
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.viewmodel.TeacherAttendanceViewModel

internal class ImagePreviewAction(
    private val viewModel: TeacherAttendanceViewModel,
    private val data: TeacherLeaveData
) : (ImageInfo) -> Unit {
    override fun invoke(it: ImageInfo) {
        // Set first so that the view model's current images are this leave's whole image list, not
        // just the tapped image.
        viewModel.currentImages = data.leaveData.images
        openBigPic(viewModel, it)
    }
}
