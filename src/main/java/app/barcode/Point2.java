/*
 * Holds one integer point with x and y plus bits flags recording which coordinate was set, and is
 * an element class in Barcode's descriptor. The static setters change an existing Point2 in place.
 * newBuilder returns a builder from the default instance, and t creates a PointBuilder for mode 5.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class Point2 extends n2_2
implements v3_2 {
    
    @SuppressWarnings("javabugs:S6190")
    private static final Point2 DEFAULT_INSTANCE;
    static {
        Point2 defaultInstance = new Point2();
        DEFAULT_INSTANCE = defaultInstance;
        n2_2.o(Point2.class, defaultInstance);
    }
    private byte memoizedIsInitialized = 2;
    private int bits;
    private int x;
    private int y;

    public static void setY(int y, Point2 point) {
        // Bit 2 marks y as set and bit 1 marks x, so setting both leaves bits at 3; getY still
        // returns 0 for a y never set.
        point.bits |= 2;
        point.y = y;
    }

    @SuppressWarnings("javabugs:S6195")
    public static PointBuilder newBuilder() {
        // The cast expects j() to yield a PointBuilder, the builder type t creates for mode 5.
        return (PointBuilder) DEFAULT_INSTANCE.j();
    }

    public static void setX(int x, Point2 point) {
        point.bits |= 1;
        point.x = x;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    @Override

    public final Object t(int mode, n2_2 args) {
        switch (mode - 1) {

            case 0:
                return this.memoizedIsInitialized;

            case 2:
                return new h4_2(DEFAULT_INSTANCE, "", new Object[]{"", "", ""});

            case 3:
                return new Point2();

            case 4:
                return new PointBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        // remaining modes store the memoized initialization result
        this.memoizedIsInitialized = args == null ? (byte) 0 : (byte) 1;
        return null;
    }

    public static Point2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
