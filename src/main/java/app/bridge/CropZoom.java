/*
 * Zoom strategy that uses a crop rectangle, with a range from 1.0 up to the camera's reported
 * maximum digital zoom. Only a non-null crop rectangle is written into the requests built through
 * applyZoomTo. reset clears the rectangle, after which requests carry no crop region at all.
 */
package app.bridge;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.camera2.impl.Camera2ImplConfig;
import androidx.camera.camera2.internal.compat.CameraCharacteristicsCompat;

/**
 * Zoom by cropping the sensor's active array (SCALER_CROP_REGION), from 1.0 up to the camera's
 * maximum digital zoom.
 */
public final class CropZoom implements ZoomController.ZoomStrategy {

    private static final float MIN_DIGITAL_ZOOM = 1.0f;

    private final CameraCharacteristicsCompat characteristics;
    private Rect currentCropRect;

    public CropZoom(CameraCharacteristicsCompat characteristics) {
        this.characteristics = characteristics;
    }

    @Override
    public void applyZoomTo(Camera2ImplConfig.Builder builder) {
        if (currentCropRect != null) {
            builder.setCaptureRequestOption(CaptureRequest.SCALER_CROP_REGION, currentCropRect);
        }
    }

    @Override
    public float getMaxZoom() {
        // The characteristics may lack this key; null then gives a range of 1.0 to 1.0. A reported
        // value below 1.0, such as 0.8, is also raised to 1.0, so the maximum is never below the
        // minimum.
        Float maxDigitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
        if (maxDigitalZoom == null) {
            return MIN_DIGITAL_ZOOM;
        }
        return Math.max(maxDigitalZoom, MIN_DIGITAL_ZOOM);
    }

    @Override
    public float getMinZoom() {
        return MIN_DIGITAL_ZOOM;
    }

    /**
     * Crop zoom takes nothing from capture results, so this callback does nothing.
     */
    @Override
    public void onCaptureResult(TotalCaptureResult result) {
    }

    @Override
    public void reset() {
        currentCropRect = null;
    }
}
