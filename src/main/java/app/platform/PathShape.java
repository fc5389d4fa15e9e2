/*
 * Contract for a mutable path. It offers absolute and relative moves, lines, and quadratic and
 * cubic curves; rectangles, rounded rectangles and other paths added at a packed offset; a boolean
 * op combining two paths by an int operation code; and an int fill type. It also offers bounds and
 * convexity queries, reset and rewind.
 */
package app.platform;

public interface PathShape {
    void moveTo(float x, float y);

    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    void lineTo(float x, float y);

    void close();

    void addRect(androidx.compose.ui.geometry.Rect rect);

    boolean op(PathShape path1, PathShape path2, int operation);

    boolean isConvex();

    androidx.compose.ui.geometry.Rect getBounds();

    void relativeMoveTo(float x, float y);

    void relativeCubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    void quadraticTo(float x1, float y1, float x2, float y2);

    void addRoundRect(androidx.compose.ui.geometry.RoundRect roundRect);

    void relativeQuadraticTo(float x1, float y1, float x2, float y2);

    void setFillType(int fillType);

    int getFillType();

    void addPath(PathShape path, long offset);

    void rewind();

    void relativeLineTo(float x, float y);

    void reset();
}
