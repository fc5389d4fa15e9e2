/*
 * Abstract base with one hook that takes a scale, a packed long and a paint. PathFactory builds a
 * LinearGradientBrush over the given breakpoints, with start and end made by b2.u0_2.f from (0, 0)
 * and (0, positive infinity).
 */
package app.platform;

import java.util.List;

public abstract class PathBuilder {
    public PathBuilder() {
        int i = z2.f_2.d;
    }

    public abstract void addPath(float scale, long packedValue, PaintWrapper paint);

    public static final class PathFactory {
        public static final LinearGradientBrush createVertical(List breakpoints) {
            long start = b2.u0_2.f(0.0F, 0.0F);
            long end = b2.u0_2.f(0.0F, Float.POSITIVE_INFINITY);
            return new LinearGradientBrush(breakpoints, start, end, 0);
        }
    }
}
