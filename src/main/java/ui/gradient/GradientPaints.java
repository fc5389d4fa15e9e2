package ui.gradient;

import android.graphics.Color;
import androidx.core.graphics.ColorUtils;
import android.graphics.Paint;
import android.graphics.Path;

public final class GradientPaints {
    public static final int[] gradientColors3 = new int[3];
    public static final float[] gradientStops3 = {
            0.0f,
            0.5f,
            1.0f,
    };
    public static final int[] gradientColors4 = new int[4];
    public static final float[] gradientStops4 = {
            0.0f,
            0.0f,
            0.5f,
            1.0f,
    };

    public int startColor;
    public int midColor;
    public int endColor;

    public final Path path;
    public final Paint basePaint;
    public final Paint shadowPaint;
    public final Paint shaderPaint;
    public final Paint clearPaint;

    public GradientPaints() {
        path = new Path();

        // Color 0 is fully transparent black.
        clearPaint = new Paint();
        clearPaint.setColor(0);

        // Created before setBaseColor below, which writes the start color into this paint; moving
        // it later would throw a NullPointerException.
        shadowPaint = new Paint();

        // Choose an initial color with default alpha levels.
        setBaseColor(Color.BLACK);

        basePaint = new Paint(Paint.DITHER_FLAG);
        basePaint.setStyle(Paint.Style.FILL);

        // Copies basePaint, so it inherits the dither flag and fill style; basePaint must be
        // configured before this line.
        shaderPaint = new Paint(basePaint);
    }

    /**
     * Derives the start, middle and end colors from the given color with
     * decreasing alpha and applies the start color to the shadow paint.
     *
     * @param color the base color
     */
    public final void setBaseColor(final int color) {
        final int alpha0 = 68; // ~27% opacity
        final int alpha1 = 20; // ~8% opacity
        final int alpha2 = 0; // fully transparent

        startColor = ColorUtils.setAlphaComponent(color, alpha0);
        midColor = ColorUtils.setAlphaComponent(color, alpha1);
        endColor = ColorUtils.setAlphaComponent(color, alpha2);
        shadowPaint.setColor(startColor);
    }
}
