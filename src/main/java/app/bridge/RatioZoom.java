/*
 * Zoom strategy that writes its current ratio into every request built through applyZoomTo. The
 * crop strategy, by contrast, writes nothing while it has no rectangle. Its limits are read once
 * from the characteristics at construction.
 */
package app.bridge;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

/**
 * Zoom through CONTROL_ZOOM_RATIO (API 30 and above), within the range the camera reports.
 */
public final class RatioZoom implements ZoomController.ZoomStrategy {

    private final Range<Float> zoomRange;
    private float currentZoomRatio = 1.0f;

    public RatioZoom(CameraCharacteristicsCompat characteristics) {
        // Read once in the constructor, so getMinZoom and getMaxZoom always return the same bounds
        // for this instance.
        this.zoomRange = characteristics.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public void applyZoomTo(Camera2ImplConfig.Builder builder) {
        // The ratio starts at 1.0 and reset returns it to 1.0, so a fresh or reset strategy
        // requests no zoom.
        builder.setCaptureRequestOption(CaptureRequest.CONTROL_ZOOM_RATIO, currentZoomRatio);
    }

    @Override
    public float getMaxZoom() {
        return zoomRange.getUpper();
    }

    @Override
    public float getMinZoom() {
        return zoomRange.getLower();
    }

    @Override
    public void onCaptureResult(TotalCaptureResult result) {
    }

    @Override
    public void reset() {
        currentZoomRatio = 1.0f;
    }
}
