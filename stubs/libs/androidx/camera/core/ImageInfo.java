// Stand-in for CameraX (androidx.camera:camera-core, not served by any registry): metadata of a
// camera frame.
package androidx.camera.core;

public interface ImageInfo {
    int getRotationDegrees();
}
