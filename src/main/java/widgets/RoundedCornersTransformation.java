/*
 * A Picasso transformation that optionally paints a border inside a bitmap's edges, then clips the
 * result to a rounded rectangle on a new ARGB_8888 bitmap. Each source bitmap that gets replaced
 * is recycled. key encodes the radius, color and width, so the cache tells apart outputs that
 * differ in any of them.
 */
package widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

import java.util.Locale;

public final class RoundedCornersTransformation implements Transformation {
    public final int borderColor;
    public final int borderWidthPx;
    public final int cornerRadiusPx;

    public RoundedCornersTransformation(int cornerRadiusPx, int borderColor, int borderWidthPx) {
        this.cornerRadiusPx = cornerRadiusPx;
        this.borderColor = borderColor;
        this.borderWidthPx = borderWidthPx;
    }

    @Override
    public final Bitmap transform(Bitmap bitmap) {
        final int radius = this.cornerRadiusPx;
        int borderWidth = this.borderWidthPx;
        // A zero or negative width skips the border step, so the input only goes through the
        // rounded clip.
        if (borderWidth > 0) {
            // Paint the border by filling everything outside the inset rounded rectangle.
            if (!bitmap.isMutable()) {
                // Canvas needs a mutable bitmap, so an immutable input is copied and recycled at
                // once; callers must not use the original afterwards.
                Bitmap mutableCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                bitmap.recycle();
                bitmap = mutableCopy;
            }
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(this.borderColor);
            Path path = new Path();
            // The inverse fill paints only outside the inset rounded rectangle. For example, a
            // 100x80 bitmap with width 4 gets an inner rectangle of (4,4,96,76), which leaves a
            // 4-pixel frame.
            path.setFillType(Path.FillType.INVERSE_EVEN_ODD);
            float f = borderWidth;
            RectF rectF = new RectF(f, f, bitmap.getWidth() - borderWidth, bitmap.getHeight() - borderWidth);
            float f2 = radius;
            path.addRoundRect(rectF, f2, f2, Path.Direction.CW);
            canvas.drawPath(path, paint);
        }
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas2 = new Canvas(bitmapCreateBitmap);
        Paint paint2 = new Paint();
        paint2.setAntiAlias(true);
        Shader.TileMode tileMode = Shader.TileMode.CLAMP;
        paint2.setShader(new BitmapShader(bitmap, tileMode, tileMode));
        // The rounded rectangle covers the whole bitmap, so the shader's clamp only matters at the
        // edges and the corners outside the radius stay transparent.
        canvas2.drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radius, radius, paint2);
        if (bitmap != bitmapCreateBitmap) {
            // The source is recycled because the new bitmap replaces it as the result.
            bitmap.recycle();
        }
        return bitmapCreateBitmap;
    }

    @Override
    public final String key() {
        final int radius = this.cornerRadiusPx;
        final int color = this.borderColor;
        final int borderWidth = this.borderWidthPx;
        // Example: radius 8, color -1 and width 2 give "rounded-8--1-2". Locale.US keeps the
        // digits ASCII on any device locale.
        return String.format(Locale.US, "rounded-%s-%s-%s", Integer.valueOf(radius), Integer.valueOf(color), Integer.valueOf(borderWidth));
    }
}
