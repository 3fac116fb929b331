/*
 * Handles a finished photo capture. It pauses the live face landmarker and runs a one-off
 * IMAGE-mode detection on the saved file. If no face is found, it shows a toast and resumes live
 * detection. Otherwise it crops the photo around two landmarks and passes back the cropped Uri
 * with an eyes-closed flag. Every path ends by hiding the loading dialog and resetting
 * viewModel.isTakingPhoto so another capture can begin.
 */
package com.callaria.mingtongxue.ui.pages.child

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.camera.core.ImageCapture
import com.callaria.mingtongxue.ui.views.showMingToast
import com.callaria.mingtongxue.utils.FaceLandmarkerHelper
import com.callaria.mingtongxue.utils.bitmapCrop
import com.callaria.mingtongxue.utils.bitmapFromFile
import com.callaria.mingtongxue.utils.mingLog
import com.callaria.mingtongxue.viewmodel.AvatarChooseViewModel
import java.io.File
import com.google.mediapipe.tasks.vision.core.RunningMode
import kotlinx.coroutines.delay

suspend fun cameraViewOnImageSaved(
    it: ImageCapture.OutputFileResults,
    viewModel: AvatarChooseViewModel,
    photoFile: File,
    context: Context,
    LEFT_EYE_EAR_POINTS: List<Int>,
    RIGHT_EYE_EAR_POINTS: List<Int>,
    onImageSaved: (Pair<Uri, Boolean>) -> Unit,
    faceLandmarkerHelperDelegate: MutableState<FaceLandmarkerHelper?>,
) {
    // With no saved Uri there is nothing to process, so the same end-of-capture flags are reset
    // here before returning early.
    if (it.savedUri == null) {
        viewModel.setShowLoadingDialog(false)
        mingLog("拍照结束: ${System.currentTimeMillis()}")
        viewModel.isTakingPhoto = false
        return
    }
    delay(500)
    // 正在拍照, 则需要停止识别
    val faceLandmarkerHelper = faceLandmarkerHelper(faceLandmarkerHelperDelegate)
    // Only an open helper is cleared, and it is resumed below only when no face is detected.
    if (faceLandmarkerHelper != null && !faceLandmarkerHelper.isClose()) {
        mingLog("faceLandmarkerHelper clearFaceLandmarker")
        faceLandmarkerHelper.clearFaceLandmarker()
    }
    val originalBitmap = bitmapFromFile(photoFile)
    mingLog("new mp")
    // A separate helper is built for this single still and cleared straight after detection, so it
    // does not outlive the call.
    val newfaceLandmarkerHelper = FaceLandmarkerHelper(
        runningMode = RunningMode.IMAGE,
        context = context,
    )
    val resultBundle = newfaceLandmarkerHelper.detectImage(originalBitmap)
    newfaceLandmarkerHelper.clearFaceLandmarker()
    mingLog("mp clearFaceLandmarker")

    // A null bundle and an empty landmark list are both treated as no face.
    if (resultBundle == null || resultBundle.result.faceLandmarks().isEmpty()) {
        showMingToast("画面中未检出人脸，请重新拍摄")
        val newfaceLandmarkerHelper0 = faceLandmarkerHelper(faceLandmarkerHelperDelegate)
        if (newfaceLandmarkerHelper0 != null && newfaceLandmarkerHelper0.isClose()) {
            mingLog("resume faceLandmarkerHelper")
            newfaceLandmarkerHelper0.setupFaceLandmarker()
        }
    } else {
        // Only the first detected face is used.
        val facePoints = resultBundle.result.faceLandmarks()[0]
        val leftEaR = calculateEAR(facePoints, LEFT_EYE_EAR_POINTS)
        val rightEaR = calculateEAR(facePoints, RIGHT_EYE_EAR_POINTS)
        val EYE_CLOSED_THRESHOLD = 0.15
        // Example: an EAR of 0.12 counts as closed, while 0.15 or more counts as open; one closed
        // eye is enough to set the flag.
        val isLeftEyeClosed = leftEaR < EYE_CLOSED_THRESHOLD
        val isRightEyeClosed = rightEaR < EYE_CLOSED_THRESHOLD
        mingLog("左眼EAR=$leftEaR, 右眼EAR=$rightEaR")
        // Landmarks 6 and 152 are the two points bitmapCrop works from.
        val p1 = facePoints[6]
        val p2 = facePoints[152] // >> CHIN_BOTTOM
        val croppedUri = bitmapCrop(photoFile, originalBitmap, p1, p2)
        val isEyesClosed = isLeftEyeClosed || isRightEyeClosed
        onImageSaved(Pair(croppedUri, isEyesClosed))
    }
    viewModel.setShowLoadingDialog(false)
    mingLog("拍照结束: ${System.currentTimeMillis()}")
    viewModel.isTakingPhoto = false
}
