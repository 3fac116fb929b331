/*
 * Opens the large-picture viewer for an image tapped in one leave request.
 */
package com.callaria.mingtongxue.ui.pages.homeSchool.teacher

import com.callaria.mingtongxue.model.data.ImageInfo
import com.callaria.mingtongxue.model.data.TeacherLeaveData
import com.callaria.mingtongxue.ui.pages.homeSchool.openBigPic
import com.callaria.mingtongxue.viewmodel.homeSchool.AttendanceViewModel

internal class AttendanceImagePreview(
    private val viewModel: AttendanceViewModel,
    private val data: TeacherLeaveData
) : Function1<ImageInfo, Unit> {
    override fun invoke(imageInfo: ImageInfo) {
        // This is set first, so currentImages already holds this request's images when openBigPic
        // runs.
        viewModel.currentImages = data.leaveData.images
        openBigPic(viewModel, imageInfo)
    }
}
