package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.MutableFloatState
import b0.a2
import b0.o_2

/**
 * Sends the ratio held in targetZoomRatioDelegate to cameraControl whenever the incoming value
 * differs from it.
 */
internal class CameraViewZoomListener(
    private val cameraControl: o_2,
    private val targetZoomRatioDelegate: MutableFloatState,
) : Function1<a2, Unit> {
    override fun invoke(it: a2) {
        // Floats are compared exactly, so even a tiny difference sends the target again.
        if (it.d() == zoomRatioOf(targetZoomRatioDelegate = targetZoomRatioDelegate))
            return
        cameraControl.a(zoomRatioOf(targetZoomRatioDelegate = targetZoomRatioDelegate))
    }
}
