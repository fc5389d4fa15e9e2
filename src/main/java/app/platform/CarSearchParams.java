package app.platform;

import android.graphics.BlendModeColorFilter;

import androidx.compose.ui.graphics.ColorFilter;

/**
 * A Compose colour filter read back from a platform BlendModeColorFilter: the packed colour, the
 * blend mode in BlendModeMapper's 0 to 28 numbering, and the platform filter it wraps.
 */
public final class CarSearchParams extends ColorFilter {

    public final long color;
    public final int blendMode;

    public CarSearchParams(long color, int blendMode, BlendModeColorFilter nativeColorFilter) {
        super(nativeColorFilter);
        this.color = color;
        this.blendMode = blendMode;
    }
}
