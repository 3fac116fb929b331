// Stand-in for CameraX (androidx.camera:camera-lifecycle, not served by any registry): binds use
// cases to a lifecycle. The stand-in opens no device: the bound camera only keeps its zoom ratio.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hands out one provider through an already completed future; binding only records use cases and
 * returns a fresh camera, unlike CameraX, which opens the device.
 */
public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider() {
    }

    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        if (instance == null) {
            instance = new ProcessCameraProvider();
        }
        return Futures.immediateFuture(instance);
    }

    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
        return new StandInCamera();
    }

    public void unbindAll() {
        bound.clear();
    }

    private static final class StandInZoomState implements ZoomState {
        private final float ratio;

        StandInZoomState(float ratio) {
            this.ratio = ratio;
        }

        @Override
        public float getZoomRatio() {
            return ratio;
        }
    }

    private static final class StandInCamera implements Camera, CameraControl, CameraInfo {
        private final MutableLiveData<ZoomState> zoomState = new MutableLiveData<>(new StandInZoomState(1f));

        @Override
        public CameraControl getCameraControl() {
            return this;
        }

        @Override
        public CameraInfo getCameraInfo() {
            return this;
        }

        @Override
        public ListenableFuture<Void> setZoomRatio(float ratio) {
            // Takes any ratio, unlike CameraX, which fails out-of-range ratios.
            zoomState.postValue(new StandInZoomState(ratio));
            return Futures.immediateFuture(null);
        }

        @Override
        public LiveData<ZoomState> getZoomState() {
            return zoomState;
        }
    }
}
