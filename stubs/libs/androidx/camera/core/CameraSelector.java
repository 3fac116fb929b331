// Stand-in for CameraX (androidx.camera:camera-core, not served by any registry): which lens to
// open.
package androidx.camera.core;

public final class CameraSelector {

    public static final CameraSelector DEFAULT_FRONT_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
