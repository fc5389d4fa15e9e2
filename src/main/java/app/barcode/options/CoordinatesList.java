/*
 * Holds a repeated list of Coordinates messages. The list starts as g4_2.d. addCoordinates first
 * checks it with b and, when that is false, replaces it with the result of f at a larger capacity,
 * then appends. As in the sibling classes, the static block builds the default instance that
 * newBuilder, getDefaultInstance and runtime indices 5 and 6 return.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class CoordinatesList extends n2_2 implements v3_2 {
    private static final CoordinatesList DEFAULT_INSTANCE;
    private u2_2 coordinates_ = g4_2.d;

    // Answers the message runtime's requests, selected by method index.
    @Override
    public final Object t(int i, n2_2 argument) {
        // Subtracting one maps i = 3 to i2 = 2, the case that builds the h4_2 value.
        int i2 = i - 1;
        if (i2 == 0) {
            return (byte) 1;
        }
        if (i2 == 2) {
            // Besides one other entry, the array names Coordinates.class, the element type stored
            // in coordinates_.
            return new h4_2(DEFAULT_INSTANCE, "", new Object[]{"", Coordinates.class});
        } else if (i2 == 3) {
            return new CoordinatesList();
        } else {
            if (i2 == 4) {
                return new CoordinatesListBuilder(DEFAULT_INSTANCE);
            }
            if (i2 != 5) {
                return null;
            }
            return DEFAULT_INSTANCE;
        }
    }

    static {
        CoordinatesList coordinatesList = new CoordinatesList();
        DEFAULT_INSTANCE = coordinatesList;
        n2_2.o(CoordinatesList.class, coordinatesList);
    }

    public static CoordinatesListBuilder newBuilder() {
        return (CoordinatesListBuilder) DEFAULT_INSTANCE.j();
    }

    public static CoordinatesList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void addCoordinates(CoordinatesList coordinatesList, Coordinates coordinates) {
        u2_2 list = coordinatesList.coordinates_;
        // An immutable list is first copied into a mutable one with doubled capacity.
        if (!list.b()) {
            int size = list.size();
            // An empty list asks f for 10 slots, and a list of 6 asks for 12.
            coordinatesList.coordinates_ = list.f(size == 0 ? 10 : size + size);
        }
        // The element goes into whatever the field holds after the branch, which is the
        // replacement list if one was made.
        coordinatesList.coordinates_.add(coordinates);
    }
}
