/*
 * Contract for a paint, with alpha, a colour packed in a long, an int-coded blend mode and filter
 * quality, a shader, a colour filter, and the underlying framework Paint.
 */
package app.platform;

import android.graphics.Paint;
import android.graphics.Shader;

import androidx.compose.ui.graphics.ColorFilter;

public interface PaintWrapper {
    float getAlpha();

    void setAlpha(float alpha);

    long getColor();

    void setBlendMode(int mode);

    ColorFilter getColorFilter();

    Paint asFrameworkPaint();

    void setShader(Shader shader);

    Shader getShader();

    void setFilterQuality(int quality);

    void setColorFilter(ColorFilter filter);

    int getFilterQuality();

    void setColor(long color);

    int getBlendMode();
}
