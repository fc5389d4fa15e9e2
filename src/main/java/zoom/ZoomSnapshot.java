/*
 * Implements CameraX's ZoomState as a fixed value. The constructor stores the four floats in final
 * fields and each getter returns its field, so a snapshot does not follow later zoom changes of
 * the camera.
 */
package zoom;

import androidx.camera.core.ZoomState;

/**
 * An immutable zoom state: ratio, its range and the linear zoom.
 */
public final class ZoomSnapshot implements ZoomState {

    private final float zoomRatio;
    private final float minZoomRatio;
    private final float maxZoomRatio;
    private final float linearZoom;

    /**
     * Values are stored as given, with no check that zoomRatio lies between the two limits or that
     * linearZoom is in 0 to 1.
     */
    public ZoomSnapshot(float zoomRatio, float minZoomRatio, float maxZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.linearZoom = linearZoom;
    }

    @Override
    public float getZoomRatio() {
        return zoomRatio;
    }

    @Override
    public float getMaxZoomRatio() {
        return maxZoomRatio;
    }

    @Override
    public float getMinZoomRatio() {
        return minZoomRatio;
    }

    @Override
    public float getLinearZoom() {
        return linearZoom;
    }

    @Override
    public String toString() {
        return "ZoomSnapshot{zoomRatio=" + zoomRatio + ", minZoomRatio=" + minZoomRatio
                + ", maxZoomRatio=" + maxZoomRatio + ", linearZoom=" + linearZoom + "}";
    }
}
