/*
 * Keeps the camera at a target zoom: on each zoom state change, when the reported ratio differs
 * from the target read through zoomRatioOf, it asks CameraControl to set that target.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableFloatState
import androidx.camera.core.CameraControl
import androidx.camera.core.ZoomState

internal class CameraViewZoomListener(
    private val cameraControl: CameraControl,
    private val targetZoomRatioDelegate: MutableFloatState,
) : Function1<ZoomState, Unit> {
    override fun invoke(it: ZoomState) {
        if (it.zoomRatio == zoomRatioOf(targetZoomRatioDelegate = targetZoomRatioDelegate))
            return
        cameraControl.setZoomRatio(zoomRatioOf(targetZoomRatioDelegate = targetZoomRatioDelegate))
    }
}
