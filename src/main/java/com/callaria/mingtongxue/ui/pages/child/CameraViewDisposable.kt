/*
 * Tears down the camera screen when its Compose effect is disposed: it unbinds all camera use
 * cases, queues clearing of the face landmarker on the background executor, then shuts that
 * executor down.
 */
package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.utils.FaceLandmarkerHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture

class CameraViewDisposable(
    private val cameraProviderFuture: ListenableFuture<ProcessCameraProvider>,
    private val backgroundExecutor: ExecutorService,
    private val faceLandmarkerHelperDelegate: MutableState<FaceLandmarkerHelper?>,
) : DisposableEffectResult {
    override fun dispose() {
        cameraProviderFuture.get().unbindAll()
        // Shut down our background executor
        backgroundExecutor.execute (ClearLandmarkerRunnable(faceLandmarkerHelperDelegate))
        backgroundExecutor.shutdown()
        // The wait has no practical limit, so dispose blocks the calling thread until queued work,
        // including the clear, has finished.
        backgroundExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
    }
}
