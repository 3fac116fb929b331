// Stand-in for CameraX (androidx.camera:camera-core, not served by any registry): controls of a
// bound camera.
package androidx.camera.core;

import com.google.common.util.concurrent.ListenableFuture;

public interface CameraControl {
    ListenableFuture<Void> setZoomRatio(float ratio);
}
