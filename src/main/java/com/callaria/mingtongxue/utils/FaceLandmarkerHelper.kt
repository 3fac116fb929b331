/*
 * Wraps the MediaPipe face landmarker for one face at a time, on single photos or on a stream of
 * camera frames. The constructor builds the landmarker for the running mode, and each detect
 * method refuses to run in the other mode. Photos return a ResultBundle directly. Stream frames
 * are sent off, and their results or errors arrive later through the listener, with frames that
 * have no face going to onEmpty. The landmarker is the only shared state: clearFaceLandmarker
 * closes and drops it, and setupFaceLandmarker must run again, for example after changing
 * runningMode, before detection works.
 */
package com.callaria.mingtongxue.utils

import android.content.Context
import android.graphics.Bitmap
import android.os.SystemClock
import com.google.mediapipe.framework.image.BitmapImageBuilder
import com.google.mediapipe.framework.image.MPImage
import com.google.mediapipe.tasks.core.BaseOptions
import com.google.mediapipe.tasks.vision.core.RunningMode
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarker
import com.google.mediapipe.tasks.vision.facelandmarker.FaceLandmarkerResult

/**
 * Face landmarks of a photo (IMAGE mode, detectImage) or of the camera frames (LIVE_STREAM mode,
 * detectLiveStream; the results go to faceLandmarkerHelperListener).
 */
class FaceLandmarkerHelper(
    var runningMode: RunningMode = RunningMode.IMAGE,
    val context: Context,
    val faceLandmarkerHelperListener: LandmarkerListener? = null,
) {
    /**
     * Null before setup succeeds and after clearFaceLandmarker; detectLiveStream then drops frames
     * and detectImage returns null.
     */
    private var faceLandmarker: FaceLandmarker? = null

    init {
        setupFaceLandmarker()
    }

    /**
     * True while there is no landmarker, which includes after a failed setup.
     */
    fun isClose(): Boolean = faceLandmarker == null

    fun clearFaceLandmarker() {
        faceLandmarker?.close()
        faceLandmarker = null
    }

    fun setupFaceLandmarker() {
        // The model is loaded from the app's assets under this name.
        val baseOptions = BaseOptions.builder().setModelAssetPath(MP_FACE_LANDMARKER_TASK).build()
        val optionsBuilder = FaceLandmarker.FaceLandmarkerOptions.builder()
            .setBaseOptions(baseOptions)
            .setMinFaceDetectionConfidence(DEFAULT_FACE_CONFIDENCE)
            .setMinTrackingConfidence(DEFAULT_FACE_CONFIDENCE)
            .setMinFacePresenceConfidence(DEFAULT_FACE_CONFIDENCE)
            .setNumFaces(1)
            .setOutputFacialTransformationMatrixes(true)
            .setRunningMode(runningMode)
        // The live stream answers through listeners, the other modes return their result.
        if (runningMode == RunningMode.LIVE_STREAM) {
            optionsBuilder
                .setResultListener(this::returnLivestreamResult)
                .setErrorListener(this::returnLivestreamError)
        }
        // If building fails, the listener hears the error and the previous landmarker value stays,
        // so after a failed first setup the helper stays closed.
        try {
            faceLandmarker = FaceLandmarker.createFromOptions(context, optionsBuilder.build())
        } catch (e: RuntimeException) {
            faceLandmarkerHelperListener?.onError("人脸识别初始化失败", OTHER_ERROR)
            e.log()
        }
    }

    /**
     * Sends one camera frame, already upright (and mirrored for the front camera).
     */
    fun detectLiveStream(bitmap: Bitmap) {
        if (runningMode != RunningMode.LIVE_STREAM) {
            throw IllegalArgumentException("Attempting to call detectLiveStream while not using RunningMode.LIVE_STREAM")
        }
        // Frames are stamped with uptime in milliseconds, and the stream needs each timestamp to
        // rise. The result's timestamp is later used to measure inference time.
        val frameTime = SystemClock.uptimeMillis()
        val mpImage = BitmapImageBuilder(bitmap).build()
        faceLandmarker?.detectAsync(mpImage, frameTime)
    }

    /**
     * Returns null when the helper is closed; a photo without a face gives an empty result.
     */
    fun detectImage(image: Bitmap): ResultBundle? {
        if (runningMode != RunningMode.IMAGE) {
            throw IllegalArgumentException("Attempting to call detectImage while not using RunningMode.IMAGE")
        }
        val startTime = SystemClock.uptimeMillis()
        val mpImage = BitmapImageBuilder(image).build()
        // A present landmarker always returns here, even when it finds no face; only a closed
        // helper falls through.
        faceLandmarker?.detect(mpImage)?.also { landmarkResult ->
            val inferenceTimeMs = SystemClock.uptimeMillis() - startTime
            return ResultBundle(landmarkResult, inferenceTimeMs, image.height, image.width)
        }
        // Reached only when the helper is closed.
        faceLandmarkerHelperListener?.onError("人脸识别失败", OTHER_ERROR)
        return null
    }

    private fun returnLivestreamResult(result: FaceLandmarkerResult, input: MPImage) {
        if (result.faceLandmarks().isNotEmpty()) {
            // Time from sending the frame to receiving its result, both in uptime milliseconds.
            val inferenceTime = SystemClock.uptimeMillis() - result.timestampMs()
            faceLandmarkerHelperListener?.onResults(
                ResultBundle(result, inferenceTime, input.height, input.width)
            )
        } else {
            faceLandmarkerHelperListener?.onEmpty()
        }
    }

    private fun returnLivestreamError(error: RuntimeException) {
        faceLandmarkerHelperListener?.onError(error.message ?: "未知错误", OTHER_ERROR)
    }

    companion object {
        const val MP_FACE_LANDMARKER_TASK = "face_landmarker.task"
        /**
         * Shared lower bound for detection, presence and tracking confidence.
         */
        const val DEFAULT_FACE_CONFIDENCE = 0.5f
        /**
         * The only error code the helper passes to onError.
         */
        const val OTHER_ERROR = 0
    }

    data class ResultBundle(
        val result: FaceLandmarkerResult,
        val inferenceTime: Long,
        val inputImageHeight: Int,
        val inputImageWidth: Int,
    )

    interface LandmarkerListener {
        fun onError(error: String, errorCode: Int = OTHER_ERROR)
        fun onResults(resultBundle: ResultBundle)
        /**
         * Optional for listeners; called for stream frames in which no face was found.
         */
        fun onEmpty() {}
    }
}
