/*
 * Throttles the capture button. A click is ignored unless at least time milliseconds have passed
 * since the last accepted click. An accepted click takes a picture only while faceNice is true.
 * The constructor holds everything cameraViewTakePicture needs, and invoke forwards these values
 * unchanged.
 */
package com.callaria.mingtongxue.ui.pages.child

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.camera.core.ImageCapture
import com.callaria.mingtongxue.utils.FaceLandmarkerHelper
import com.callaria.mingtongxue.viewmodel.AvatarChooseViewModel
import kotlinx.coroutines.CoroutineScope

class CaptureClickThrottle(
    private val time: Long,
    private val lastClickTime: MutableLongState,
    private val faceNice: MutableState<Boolean>,
    private val viewModel: AvatarChooseViewModel,
    private val imageCapture: ImageCapture,
    private val context: Context,
    private val scope: CoroutineScope,
    private val leftEyeIndices: List<Int>,
    private val rightEyeIndices: List<Int>,
    private val onImageSaved: (Pair<Uri, Boolean>) -> Unit,
    private val faceLandmarkerHelper: MutableState<FaceLandmarkerHelper?>,
) : () -> Unit {

    override fun invoke() {
        val currentTime = System.currentTimeMillis()
        // With time 1000 and the last accepted click at 5000, a click at 5800 is ignored and one
        // at 6000 is accepted.
        if (currentTime - time >= lastClickTime.longValue) {
            // The window restarts even when faceNice is false, so a refused tap still blocks the
            // next one for time milliseconds.
            lastClickTime.longValue = currentTime
            // 触发点击事件
            if (faceNice.value) {
                // 拍照
                cameraViewTakePicture(
                    viewModel,
                    imageCapture,
                    context,
                    scope,
                    leftEyeIndices,
                    rightEyeIndices,
                    onImageSaved,
                    faceLandmarkerHelper
                )
            }
        }
    }

}
