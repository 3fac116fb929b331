/*
 * Turns each face landmark result into a verdict and a hint for the user, written into faceNice
 * and faceInfo. onResults takes the first face's transformation matrix and landmarks and derives
 * head angles, eye width, a mouth width-to-height ratio and a triangle centre. It then checks
 * pose, position, size, brightness and mouth in that order and reports only the first failure.
 * Errors and empty results set the verdict to false with the move-into-frame hint. The brightness
 * inputs come from the state passed in, not from this frame.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.utils.FaceLandmarkerHelper
import com.callaria.mingtongxue.utils.calculateInside
import com.callaria.mingtongxue.utils.calculateNiceHead
import com.callaria.mingtongxue.utils.calculateNiceLuminance
import com.callaria.mingtongxue.utils.calculateTriangleCentroid
import com.callaria.mingtongxue.utils.mingErrorLog
import kotlin.math.abs

fun FaceLandmarkerListener(
    faceNice: MutableState<Boolean>,
    faceInfo: MutableState<String>,
    faceWidth: MutableFloatState,
    faceAverageLuminance: MutableIntState,
    faceLuminanceVariance: MutableFloatState,
) = object : FaceLandmarkerHelper.LandmarkerListener {
    // An error disables capture and shows the move-into-frame hint; the code and message go only
    // to the error log.
    override fun onError(error: String, errorCode: Int) {
        mingErrorLog("$errorCode + $error")
        faceNice.value = false
        faceInfo.value = "请将正脸移入人脸框中"
    }

    override fun onResults(resultBundle: FaceLandmarkerHelper.ResultBundle) {
        val result = resultBundle.result
        val height = resultBundle.inputImageHeight
        val width = resultBundle.inputImageWidth

        // get() unwraps the optional matrix list, and index 0 means only the first detected face
        // is judged.
        val matrix = result.facialTransformationMatrixes().get()[0]
        // 由变换矩阵求出的欧拉角
        val eulerAngles = cameraViewCalculateEulerAnglesFromMatrix(matrix).second
        val angleX = eulerAngles.first
        val angleY = eulerAngles.second
        val angleZ = eulerAngles.third

        val faceLandmarks = result.faceLandmarks().get(0)
        val centerLandmark = faceLandmarks[0]
        val leftEyeOutsideLandmark = faceLandmarks[33]
        val rightEyeOutsideLandmark = faceLandmarks[263]
        val leftEyeInsideLandmark = faceLandmarks[111]
        val rightEyeInsideLandmark = faceLandmarks[340]

        // This is the horizontal gap between the two inside-eye landmarks, on the landmark
        // coordinate scale rather than in pixels, as the 0.1, 0.26 and 0.32 thresholds show.
        val eyeWidth =
            abs(rightEyeInsideLandmark.x() - leftEyeInsideLandmark.x()).toDouble()

        // Widths of 0.1 or less are not stored, so the size check uses the previous width. For
        // example, a frame giving 0.08 after one giving 0.28 still passes.
        if (eyeWidth > 0.1) {
            faceWidth.floatValue = eyeWidth.toFloat()
        }

        val mouthLeftLandmark = faceLandmarks[61]
        val mouthRightLandmark = faceLandmarks[291]
        val mouthTopLandmark = faceLandmarks[13]
        val mouthBottomLandmark = faceLandmarks[14]
        val mouthWidth = abs(mouthRightLandmark.x() - mouthLeftLandmark.x())
        val mouthHeight = abs(mouthBottomLandmark.y() - mouthTopLandmark.y())
        // A zero height leaves the ratio at 100, which passes the open-mouth check below.
        var mouthRatio = 100f // 默认为一个安全的高值
        if (mouthHeight > 0.0f) { // 安全检查
            // A width of 0.10 with a height of 0.025 gives 4, which is below 5 and asks the user
            // not to open the mouth; a height of 0.01 gives 10, which passes.
            mouthRatio = mouthWidth / mouthHeight
        }

        // This is the centroid of the two outer-eye landmarks and landmark 0. The image size is
        // passed so the centroid can be compared with the box below, which is built from the same
        // size.
        val center = calculateTriangleCentroid(
            leftEyeOutsideLandmark, rightEyeOutsideLandmark, centerLandmark, width, height
        )

        // The box spans 45–55% of the width and 47.5–55% of the height; for a 640x480 image that
        // is x 288..352 and y 228..264.
        val isInside = calculateInside(
            center, width / 2f - width / 20f, width / 2f + width / 20f,
            height / 2f - height / 40f, height / 2f + height / 20f
        )

        // The pair's first element is the pass flag, and its second element is the hint shown when
        // the pose fails.
        val faceViewNice = calculateNiceHead(angleX, angleY, angleZ)

        // This uses the luminance values currently held in state, which this listener never
        // writes.
        val faceImageNice =
            calculateNiceLuminance(
                faceAverageLuminance.intValue,
                faceLuminanceVariance.floatValue
            )

        // The first failing check wins, so a turned head that is also too far away shows only the
        // pose hint.
        if (!faceViewNice.first) {
            faceNice.value = false
            faceInfo.value = faceViewNice.second
        } else if (!isInside) {
            faceNice.value = false
            faceInfo.value = "请将正脸移入人脸框中"
        } else if (faceWidth.floatValue < 0.26) {  // 人脸大小检查
            faceNice.value = false
            faceInfo.value = "请靠近一点点"
        } else if (faceWidth.floatValue > 0.32) {  // 人脸大小检查
            faceNice.value = false
            faceInfo.value = "请离远一点点"
        } else if (!faceImageNice.first) {
            faceNice.value = false
            faceInfo.value = faceImageNice.second
        } else if (mouthRatio < 5f) {
            faceNice.value = false
            faceInfo.value = "请不要张嘴"
        } else {
            faceNice.value = true
            faceInfo.value = "很好，您可以拍照了"
        }
    }

    // This runs the interface default first, then clears the verdict so capture is disabled when
    // no face is found.
    override fun onEmpty() {
        super.onEmpty()
        faceNice.value = false
        faceInfo.value = "请将正脸移入人脸框中"
    }

}
