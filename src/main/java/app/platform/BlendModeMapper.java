/*
 * Maps an int blend code to a framework BlendMode or PorterDuff.Mode. Each mapper tests
 * ValueHolder.a(code, k) for a fixed sequence of k values, the first test that holds picks the
 * mode, and SRC_OVER is the result when none hold.
 */
package app.platform;

import android.graphics.BlendMode;
import android.graphics.PorterDuff;

public final class BlendModeMapper {
    /**
     * The k values 0 to 28 are tested in ascending order, in the same order as the codes
     * fromColorFilter produces.
     */
    public static final BlendMode toBlendMode(int mode) {
        return ValueHolder.a(mode, 0) ? BlendMode.CLEAR : ValueHolder.a(mode, 1) ? BlendMode.SRC : ValueHolder.a(mode, 2) ? BlendMode.DST : ValueHolder.a(mode, 3) ? BlendMode.SRC_OVER : ValueHolder.a(mode, 4) ? BlendMode.DST_OVER : ValueHolder.a(mode, 5) ? BlendMode.SRC_IN : ValueHolder.a(mode, 6) ? BlendMode.DST_IN : ValueHolder.a(mode, 7) ? BlendMode.SRC_OUT : ValueHolder.a(mode, 8) ? BlendMode.DST_OUT : ValueHolder.a(mode, 9) ? BlendMode.SRC_ATOP : ValueHolder.a(mode, 10) ? BlendMode.DST_ATOP : ValueHolder.a(mode, 11) ? BlendMode.XOR : ValueHolder.a(mode, 12) ? BlendMode.PLUS : ValueHolder.a(mode, 13) ? BlendMode.MODULATE : ValueHolder.a(mode, 14) ? BlendMode.SCREEN : ValueHolder.a(mode, 15) ? BlendMode.OVERLAY : ValueHolder.a(mode, 16) ? BlendMode.DARKEN : ValueHolder.a(mode, 17) ? BlendMode.LIGHTEN : ValueHolder.a(mode, 18) ? BlendMode.COLOR_DODGE : ValueHolder.a(mode, 19) ? BlendMode.COLOR_BURN : ValueHolder.a(mode, 20) ? BlendMode.HARD_LIGHT : ValueHolder.a(mode, 21) ? BlendMode.SOFT_LIGHT : ValueHolder.a(mode, 22) ? BlendMode.DIFFERENCE : ValueHolder.a(mode, 23) ? BlendMode.EXCLUSION : ValueHolder.a(mode, 24) ? BlendMode.MULTIPLY : ValueHolder.a(mode, 25) ? BlendMode.HUE : ValueHolder.a(mode, 26) ? BlendMode.SATURATION : ValueHolder.a(mode, 27) ? BlendMode.COLOR : ValueHolder.a(mode, 28) ? BlendMode.LUMINOSITY : BlendMode.SRC_OVER;
    }

    /**
     * There are no tests for 18 to 28, 12 yields ADD, and 13 is tested last, after 14 to 17,
     * yielding MULTIPLY. For example, a code for which only ValueHolder.a(i, 20) holds gives
     * SRC_OVER here but HARD_LIGHT in toBlendMode.
     */
    public static final PorterDuff.Mode toPorterDuffMode(int i) {
        return ValueHolder.a(i, 0) ? PorterDuff.Mode.CLEAR : ValueHolder.a(i, 1) ? PorterDuff.Mode.SRC : ValueHolder.a(i, 2) ? PorterDuff.Mode.DST : ValueHolder.a(i, 3) ? PorterDuff.Mode.SRC_OVER : ValueHolder.a(i, 4) ? PorterDuff.Mode.DST_OVER : ValueHolder.a(i, 5) ? PorterDuff.Mode.SRC_IN : ValueHolder.a(i, 6) ? PorterDuff.Mode.DST_IN : ValueHolder.a(i, 7) ? PorterDuff.Mode.SRC_OUT : ValueHolder.a(i, 8) ? PorterDuff.Mode.DST_OUT : ValueHolder.a(i, 9) ? PorterDuff.Mode.SRC_ATOP : ValueHolder.a(i, 10) ? PorterDuff.Mode.DST_ATOP : ValueHolder.a(i, 11) ? PorterDuff.Mode.XOR : ValueHolder.a(i, 12) ? PorterDuff.Mode.ADD : ValueHolder.a(i, 14) ? PorterDuff.Mode.SCREEN : ValueHolder.a(i, 15) ? PorterDuff.Mode.OVERLAY : ValueHolder.a(i, 16) ? PorterDuff.Mode.DARKEN : ValueHolder.a(i, 17) ? PorterDuff.Mode.LIGHTEN : ValueHolder.a(i, 13) ? PorterDuff.Mode.MULTIPLY : PorterDuff.Mode.SRC_OVER;
    }
}
