package com.callaria.mingtongxue.ui.pages.child

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.callaria.mingtongxue.utils.FaceLandmarkerHelper
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import q0.e_2

class CameraViewDisposable(
    private val cameraProviderFuture: a7.a_2<e_2>,
    private val backgroundExecutor: ExecutorService,
    private val faceLandmarkerHelperDelegate: MutableState<FaceLandmarkerHelper?>,
) : DisposableEffectResult {
    override fun dispose() {
        cameraProviderFuture.get().f()
        // Shut down our background executor
        backgroundExecutor.execute (CameraViewCleanupTask(faceLandmarkerHelperDelegate))
        backgroundExecutor.shutdown()
        // Blocks dispose() until the cleanup task and any earlier tasks finish. Long.MAX_VALUE
        // nanoseconds is about 292 years, so in practice there is no timeout.
        backgroundExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS)
    }
}
