// Stand-in for CameraX (androidx.camera:camera-core, not served by any registry): a failed capture.
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    public ImageCaptureException(String message) {
        super(message);
    }
}
