/*
 * Holds a coordinates message with width, height, two index fields and two growable lists, xs and
 * ys. The static setters record width in bit 1 and height in bit 2 of bitField. addXs and addYs
 * swap in a writable copy of a list whenever its a flag is false, then append to it. The static
 * block builds the default instance that builders and the runtime indices use.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

import java.util.Arrays;

public final class Coordinates extends n2_2 implements v3_2 {
    private static final Coordinates DEFAULT_INSTANCE;
    private int bitField;
    private int classIndex_;
    private int height_;
    private int scoreIndex_;
    private r2_2 xs_;
    private r2_2 ys_;
    private int width_;

    /**
     * Both lists start as the same g2_2.d object. The add methods test its a flag before appending
     * and replace the field when that flag is false.
     */
    public Coordinates() {
        r2_2 emptyList = g2_2.d;
        this.xs_ = emptyList;
        this.ys_ = emptyList;
    }

    // Answers the message runtime's requests, selected by method index.
    @Override
    public final Object t(int i, n2_2 argument) {
        Coordinates flagInfo;
        // Shifting down by one sends i = 3 to case 2, so each index means the same here as in the
        // classes that switch on i directly.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        switch (i2) {
            case 2:
                // Seven entries, as many as the instance fields declared above.
                Object[] objectInfoFields = new Object[]{"", "", "", "", "", "", ""};
                flagInfo = DEFAULT_INSTANCE;
                return new h4_2(flagInfo, "", objectInfoFields);
            case 3:
                return new Coordinates();
            case 4:
                return new CoordinatesBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        Coordinates coordinates = new Coordinates();
        DEFAULT_INSTANCE = coordinates;
        n2_2.o(Coordinates.class, coordinates);
    }

    public static void setWidth(Coordinates coordinates, int width) {
        // Width uses bit 1 and height bit 2, so setting both leaves bitField at 3.
        coordinates.bitField |= 1;
        coordinates.width_ = width;
    }

    public static void setHeight(Coordinates coordinates, int height) {
        coordinates.bitField |= 2;
        coordinates.height_ = height;
    }

    public static CoordinatesBuilder newBuilder() {
        return (CoordinatesBuilder) DEFAULT_INSTANCE.j();
    }

    public static Coordinates getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addXs(Coordinates coordinates, float f) {
        r2_2 list = coordinates.xs_;
        // An immutable list is first copied into a mutable one with doubled capacity.
        if (!((g1_2) list).a) {
            int size = list.size();
            // An empty list gets room for 10; otherwise capacity doubles, so a list of 4 floats
            // moves into an array of 8.
            int capacity = size == 0 ? 10 : size + size;
            g2_2 floatList = (g2_2) list;
            // A capacity below the list's c value is rejected with IllegalArgumentException before
            // anything is copied.
            if (capacity < floatList.c) {
                throw new IllegalArgumentException();
            }
            // Arrays.copyOf pads b with zeros up to capacity. The new list goes into xs_ before h
            // is called, so the append lands in the stored list.
            coordinates.xs_ = new g2_2(Arrays.copyOf(floatList.b, capacity), floatList.c, true);
        }
        ((g2_2) coordinates.xs_).h(f);
    }

    public static void addYs(Coordinates coordinates, float f) {
        r2_2 list = coordinates.ys_;
        // An immutable list is first copied into a mutable one with doubled capacity.
        if (!((g1_2) list).a) {
            int size = list.size();
            // The same growth rule as addXs, applied to ys_ only; growing this list leaves xs_
            // untouched.
            int capacity = size == 0 ? 10 : size + size;
            g2_2 floatList = (g2_2) list;
            if (capacity < floatList.c) {
                throw new IllegalArgumentException();
            }
            coordinates.ys_ = new g2_2(Arrays.copyOf(floatList.b, capacity), floatList.c, true);
        }
        ((g2_2) coordinates.ys_).h(f);
    }
}
