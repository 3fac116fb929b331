// Stand-in for MediaPipe (com.google.mediapipe:tasks-vision, not served by any registry): an image
// given to a task, here holding a Bitmap.
package com.google.mediapipe.framework.image;

import android.graphics.Bitmap;

public class MPImage implements AutoCloseable {

    private final Bitmap bitmap;

    MPImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getWidth() {
        return bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void close() {
    }
}
