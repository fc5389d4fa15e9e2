/*
 * Keeps a camera's zoom ratio and its linear zoom together, deriving the linear value from the
 * ratio within fixed bounds.
 */
package app.bridge;

/**
 * The zoom state of a camera: its zoom ratio, the matching linear zoom (0 at the minimum ratio, 1
 * at the maximum) and the ratio range.
 */
public final class ZoomValues {

    public final float minZoomRatio;
    public final float maxZoomRatio;
    public float ratio;
    public float linear;

    public ZoomValues(float minZoomRatio, float maxZoomRatio) {
        this.minZoomRatio = minZoomRatio;
        this.maxZoomRatio = maxZoomRatio;
    }

    /**
     * Resets the state to the default ratio 1.0 and derives the linear zoom from it.
     */
    public void update() {
        ratio = 1.0f;
        linear = linearFor(ratio);
    }

    private float linearFor(float zoomRatio) {
        // Equal bounds leave no range to map onto, so the method returns 0 instead of dividing by
        // zero.
        if (maxZoomRatio == minZoomRatio) {
            return 0f;
        }
        // The exact bounds return the exact ends, so float rounding cannot give a value such as
        // 0.999 at the maximum ratio.
        if (zoomRatio == maxZoomRatio) {
            return 1f;
        }
        if (zoomRatio == minZoomRatio) {
            return 0f;
        }
        // Linear in 1/ratio, which is how a crop region changes with the ratio.
        float inverse = 1.0f / zoomRatio;
        float inverseMax = 1.0f / maxZoomRatio;
        float inverseMin = 1.0f / minZoomRatio;
        // Example with min 1 and max 4: ratio 2 gives (0.5 − 1) / (0.25 − 1) = 0.667, where a
        // straight scale on the ratio would give 0.333.
        return (inverse - inverseMin) / (inverseMax - inverseMin);
    }
}
