package app.platform;

import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Color is exchanged as a packed long and alpha as a float. asFrameworkPaint returns an
 * android.graphics.Paint.
 */
public interface PaintWrapper {
    float getAlpha();

    void setAlpha(float alpha);

    long getColor();

    void setBlendMode(int mode);

    PaintColorFilter getColorFilter();

    Paint asFrameworkPaint();

    void setShader(Shader shader);

    Shader getShader();

    void setFilterQuality(int quality);

    void setColorFilter(PaintColorFilter filter);

    int getFilterQuality();

    void setColor(long color);

    int getBlendMode();
}
