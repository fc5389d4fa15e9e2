package app.ui.components;

/**
 * Specifies a movement threshold for offset based state management.
 */
public interface ThresholdFunction {
    /**
     * Returns the offset that must be passed to move from fromValue toward toValue.
     */
    float computeThreshold(androidx.compose.ui.unit.Density density, float fromValue, float toValue);
}
