/*
 * Chooses a zoom strategy for a camera and publishes the initial zoom state. On API 30 and up, a
 * readable zoom-ratio range selects RatioZoom; otherwise, or if reading the range throws
 * AssertionError, CropZoom is used. The strategy's limits seed ZoomValues and a LiveData snapshot.
 * Capture results reach the strategy through a listener that is registered as the constructor's
 * last step.
 */
package app.bridge;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Range;

import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

import androidx.camera.core.Logger;

import androidx.camera.camera2.impl.Camera2ImplConfig;

import zoom.ZoomSnapshot;

public final class ZoomController {

    public boolean zoomActive = false;
    public final androidx.lifecycle.MutableLiveData<Object> zoomStateLiveData;
    public final CaptureControl.ResultListener captureListener = new CaptureControl.ResultListener() {
        @Override
        public final boolean onCaptureCompleted(TotalCaptureResult result) {
            // zoomImpl is assigned before the listener is registered at 623, so it is set before
            // the camera can call back here.
            zoomImpl.onCaptureResult(result);
            return false;
        }
    };
    public final ZoomValues zoomState;
    public final ZoomStrategy zoomImpl;
    public final CaptureControl camera;

    public interface ZoomStrategy {

        void applyZoomTo(Camera2ImplConfig.Builder builder);

        float getMaxZoom();

        float getMinZoom();

        void onCaptureResult(TotalCaptureResult result);

        void reset();
    }

    public ZoomController(CaptureControl camera, CameraCharacteristicsCompat cameraChars) {
        ZoomStrategy strategy = null;
        this.camera = camera;
        if (Build.VERSION.SDK_INT >= 30) {
            Range range = null;
            try {
                // An AssertionError from reading the characteristic is logged and then treated
                // like a missing range.
                range = cameraChars.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            } catch (AssertionError e) {
                Logger.w("ZoomControl", "AssertionError, fail to get camera characteristic.", e);
            }
            if (range != null) {
                strategy = new RatioZoom(cameraChars);
            }
        }
        if (strategy == null) {
            strategy = new CropZoom(cameraChars);
        }
        this.zoomImpl = strategy;
        float minZoom;
        float maxZoom;
        // min and max are kept in locals so that ZoomValues and the snapshot get the same values.
        this.zoomState = new ZoomValues(minZoom = zoomImpl.getMinZoom(), maxZoom = zoomImpl.getMaxZoom());
        // update() runs before the snapshot is built, so the snapshot reads ratio and linear after
        // the update.
        zoomState.update();
        this.zoomStateLiveData = new androidx.lifecycle.MutableLiveData<>(new ZoomSnapshot(zoomState.ratio, minZoom, maxZoom, zoomState.linear));
        camera.addResultListener(this.captureListener);
    }
}
