/*
 * Builds a Runnable that clears the face landmarker held in the state. It does nothing when the
 * state holds null or the helper reports it is already closed.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.utils.FaceLandmarkerHelper
import com.callaria.mingtongxue.utils.mingLog

fun ClearLandmarkerRunnable(
    faceLandmarkerHelper: MutableState<FaceLandmarkerHelper?>,
) = Runnable {
    // The value is read once, so the checks and the clear act on the same helper.
    val clearFaceLandmarkerHelper = faceLandmarkerHelper.value
    if (clearFaceLandmarkerHelper != null) {
        if (!clearFaceLandmarkerHelper.isClose()) {
            mingLog("faceLandmarkerHelper clearFaceLandmarker")
            clearFaceLandmarkerHelper.clearFaceLandmarker()
        }
    }
}
