// Stand-in for CameraX (androidx.camera:camera-core, not served by any registry): state of a bound
// camera.
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public interface CameraInfo {
    LiveData<ZoomState> getZoomState();
}
