// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served by any
// registry): the faces found in one image, each a list of normalized landmarks with its facial
// transformation matrix (4x4, column-major).
package com.google.mediapipe.tasks.vision.facelandmarker;

import com.google.mediapipe.tasks.components.containers.NormalizedLandmark;

import java.util.List;
import java.util.Optional;

public final class FaceLandmarkerResult {

    private final long timestampMs;
    private final List<List<NormalizedLandmark>> faceLandmarks;
    private final Optional<List<float[]>> facialTransformationMatrixes;

    private FaceLandmarkerResult(long timestampMs, List<List<NormalizedLandmark>> faceLandmarks,
                                 Optional<List<float[]>> facialTransformationMatrixes) {
        this.timestampMs = timestampMs;
        this.faceLandmarks = faceLandmarks;
        this.facialTransformationMatrixes = facialTransformationMatrixes;
    }

    public static FaceLandmarkerResult create(long timestampMs, List<List<NormalizedLandmark>> faceLandmarks,
                                              Optional<List<float[]>> facialTransformationMatrixes) {
        return new FaceLandmarkerResult(timestampMs, faceLandmarks, facialTransformationMatrixes);
    }

    public long timestampMs() {
        return timestampMs;
    }

    public List<List<NormalizedLandmark>> faceLandmarks() {
        return faceLandmarks;
    }

    public Optional<List<float[]>> facialTransformationMatrixes() {
        return facialTransformationMatrixes;
    }
}
