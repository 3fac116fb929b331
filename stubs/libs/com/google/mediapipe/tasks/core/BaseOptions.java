// Stand-in for MediaPipe tasks-core (com.google.mediapipe:tasks-core, not served by any registry):
// where a task finds its model.
package com.google.mediapipe.tasks.core;

public final class BaseOptions {

    private final String modelAssetPath;

    private BaseOptions(String modelAssetPath) {
        this.modelAssetPath = modelAssetPath;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String modelAssetPath;

        public Builder setModelAssetPath(String modelAssetPath) {
            this.modelAssetPath = modelAssetPath;
            return this;
        }

        public BaseOptions build() {
            return new BaseOptions(modelAssetPath);
        }
    }
}
