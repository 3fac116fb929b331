// Stand-in for MediaPipe tasks-core (com.google.mediapipe:tasks-core, not served by any registry):
// the error listener of a live-stream task.
package com.google.mediapipe.tasks.core;

public interface ErrorListener {
    void onError(RuntimeException e);
}
