// Stand-in for CameraX (androidx.camera:camera-core, not served by any registry): the camera's
// current zoom.
package androidx.camera.core;

public interface ZoomState {
    float getZoomRatio();
}
