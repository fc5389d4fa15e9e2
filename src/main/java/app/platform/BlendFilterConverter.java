/*
 * Converts between a packed long colour with an int blend code and an Android
 * BlendModeColorFilter. toColorFilter turns the colour into an int with ColorConversions.h and the
 * code into a BlendMode with BlendModeMapper.toBlendMode. fromColorFilter reverses the codes 0 to
 * 28 of that same table.
 */
package app.platform;

import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;

public final class BlendFilterConverter {
    public static final BlendFilterConverter INSTANCE = new BlendFilterConverter();

    public final BlendModeColorFilter toColorFilter(long color, int mode) {
        InsetsHelper.noop();
        return PlatformHelper.createBlendFilter(ColorConversions.h(color), BlendModeMapper.toBlendMode(mode));
    }

    /**
     * The result carries the Compose Color built from the filter's int colour, the int code for
     * its mode, and the filter itself.
     */
    public final CarSearchParams fromColorFilter(BlendModeColorFilter blendModeColorFilter) {
        return new CarSearchParams(androidx.compose.ui.graphics.ColorKt.Color(blendModeColorFilter.getColor()), switch (blendModeColorFilter.getMode()) {
            case CLEAR -> 0;
            case SRC -> 1;
            case DST -> 2;
            case SRC_OVER -> 3;
            case DST_OVER -> 4;
            case SRC_IN -> 5;
            case DST_IN -> 6;
            case SRC_OUT -> 7;
            case DST_OUT -> 8;
            case SRC_ATOP -> 9;
            case DST_ATOP -> 10;
            case XOR -> 11;
            case PLUS -> 12;
            case MODULATE -> 13;
            case SCREEN -> 14;
            case OVERLAY -> 15;
            case DARKEN -> 16;
            case LIGHTEN -> 17;
            case COLOR_DODGE -> 18;
            case COLOR_BURN -> 19;
            case HARD_LIGHT -> 20;
            case SOFT_LIGHT -> 21;
            case DIFFERENCE -> 22;
            case EXCLUSION -> 23;
            case MULTIPLY -> 24;
            case HUE -> 25;
            case SATURATION -> 26;
            case COLOR -> 27;
            case LUMINOSITY -> 28;
            // Unlisted modes become 3, which toBlendMode turns back into SRC_OVER, matching that
            // method's fallback.
            default -> 3;
        }, blendModeColorFilter);
    }
}
