/*
 * Click handler for a face image that drops taps coming within time milliseconds of the last
 * accepted tap, then either downloads the face again or shows it full screen.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableLongState

import com.callaria.mingtongxue.viewmodel.child.AddStudentViewModel

class FaceClickAction (
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val viewModel: AddStudentViewModel,
    private val face: ByteArray?
) : () -> Unit {
    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 1000 and last 5000, a tap at 5800 is ignored and one at 6000 passes.
        if (currentTime - time >= lastClickTime.longValue) {
            lastClickTime.longValue = currentTime
            // A timed-out download is retried instead of showing the image.
            if (viewModel.student.downloadTimeout) viewModel.downloadFace() else {
                viewModel.currentImgUrl = face
                viewModel.isShowImageFullScreen = true
            }
        }
    }
}
