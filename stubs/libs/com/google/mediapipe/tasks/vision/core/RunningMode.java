// Stand-in for MediaPipe tasks-vision (com.google.mediapipe:tasks-vision, not served by any
// registry): how a vision task receives its images.
package com.google.mediapipe.tasks.vision.core;

public enum RunningMode {
    IMAGE,
    VIDEO,
    LIVE_STREAM
}
