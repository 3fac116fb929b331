// Stand-in for MediaPipe tasks-core (com.google.mediapipe:tasks-core, not served by any registry):
// only the result listener type of a live-stream task.
package com.google.mediapipe.tasks.core;

public class OutputHandler<OutputT, InputT> {

    public interface ResultListener<OutputT, InputT> {
        void run(OutputT result, InputT input);
    }
}
