// Stand-in for CameraX (androidx.camera:camera-core, not served by any registry): a camera bound to
// a lifecycle.
package androidx.camera.core;

public interface Camera {
    CameraControl getCameraControl();

    CameraInfo getCameraInfo();
}
