// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served by any
// registry): the face landmark detector. The stand-in has no model and finds no face in any
// image; in LIVE_STREAM mode the (empty) result goes to the result listener at once.
package com.google.mediapipe.tasks.vision.facelandmarker;

import android.content.Context;

import com.google.mediapipe.framework.image.MPImage;
import com.google.mediapipe.tasks.core.BaseOptions;
import com.google.mediapipe.tasks.core.ErrorListener;
import com.google.mediapipe.tasks.core.OutputHandler;
import com.google.mediapipe.tasks.vision.core.RunningMode;

import java.util.Collections;
import java.util.Optional;

/**
 * Finds no face in any image because no model is loaded. setBaseOptions, the confidence and
 * face-count setters and setErrorListener ignore their argument, unlike MediaPipe.
 */
public final class FaceLandmarker implements AutoCloseable {

    private final FaceLandmarkerOptions options;
    private boolean closed;

    private FaceLandmarker(FaceLandmarkerOptions options) {
        this.options = options;
    }

    /**
     * MediaPipe makes this check when the options are built, and it also rejects a result listener
     * outside LIVE_STREAM mode, which this stub accepts.
     */
    public static FaceLandmarker createFromOptions(Context context, FaceLandmarkerOptions options) {
        if (options.runningMode == RunningMode.LIVE_STREAM && options.resultListener == null) {
            throw new IllegalArgumentException("The face landmarker is in the live stream mode, a user-defined result listener must be provided in FaceLandmarkerOptions.");
        }
        return new FaceLandmarker(options);
    }

    public FaceLandmarkerResult detect(MPImage image) {
        checkMode(RunningMode.IMAGE);
        return emptyResult(0L);
    }

    public void detectAsync(MPImage image, long timestampMs) {
        checkMode(RunningMode.LIVE_STREAM);
        // Runs the listener at once on the caller's thread and does not check timestamp order,
        // whereas MediaPipe answers asynchronously and rejects timestamps that do not increase.
        options.resultListener.run(emptyResult(timestampMs), image);
    }

    private void checkMode(RunningMode mode) {
        if (closed) {
            throw new IllegalStateException("The face landmarker is closed.");
        }
        if (options.runningMode != mode) {
            throw new IllegalArgumentException("The face landmarker is not in the " + mode + " mode.");
        }
    }

    private FaceLandmarkerResult emptyResult(long timestampMs) {
        return FaceLandmarkerResult.create(timestampMs, Collections.emptyList(),
                options.outputFacialTransformationMatrixes ? Optional.of(Collections.emptyList()) : Optional.empty());
    }

    @Override
    public void close() {
        closed = true;
    }

    public static final class FaceLandmarkerOptions {
        private final RunningMode runningMode;
        private final boolean outputFacialTransformationMatrixes;
        private final OutputHandler.ResultListener<FaceLandmarkerResult, MPImage> resultListener;

        private FaceLandmarkerOptions(Builder builder) {
            this.runningMode = builder.runningMode;
            this.outputFacialTransformationMatrixes = builder.outputFacialTransformationMatrixes;
            this.resultListener = builder.resultListener;
        }

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private RunningMode runningMode = RunningMode.IMAGE;
            private boolean outputFacialTransformationMatrixes;
            private OutputHandler.ResultListener<FaceLandmarkerResult, MPImage> resultListener;

            public Builder setBaseOptions(BaseOptions baseOptions) {
                return this;
            }

            public Builder setMinFaceDetectionConfidence(Float value) {
                return this;
            }

            public Builder setMinTrackingConfidence(Float value) {
                return this;
            }

            public Builder setMinFacePresenceConfidence(Float value) {
                return this;
            }

            public Builder setNumFaces(Integer value) {
                return this;
            }

            public Builder setOutputFacialTransformationMatrixes(Boolean value) {
                this.outputFacialTransformationMatrixes = value;
                return this;
            }

            public Builder setRunningMode(RunningMode runningMode) {
                this.runningMode = runningMode;
                return this;
            }

            public Builder setResultListener(OutputHandler.ResultListener<FaceLandmarkerResult, MPImage> resultListener) {
                this.resultListener = resultListener;
                return this;
            }

            public Builder setErrorListener(ErrorListener errorListener) {
                return this;
            }

            public FaceLandmarkerOptions build() {
                return new FaceLandmarkerOptions(this);
            }
        }
    }
}
