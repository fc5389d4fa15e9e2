/*
 * Holds the settings message that Config carries: a nested CoordinatesList, a name, model hash
 * bytes, a labels list, an extra q5_2 value and several numeric settings. The numeric fields have
 * non-zero initializers, and the static block makes the default instance with new Options(), so
 * the default carries those values. The two static setters record the model hash in bit 2 and the
 * coordinates list in bit 32.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q5_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class Options extends n2_2 implements v3_2 {
    private static final Options DEFAULT_INSTANCE;
    private int bitField;
    private CoordinatesList coordinatesList_;
    private q5_2 extra_;
    private String name_ = "";
    private r1_2 modelHash_ = r1_2.b;
    /**
     * These initializers run for every new Options, the default instance included, so it holds 10,
     * 0.5, 0.05, 1, 320, 4 and 2 rather than zeros.
     */
    private int maxDetections_ = 10;
    private float scoreThreshold_ = 0.5f;
    private float iouThreshold_ = 0.05f;
    private r2_2 labels_ = g2_2.d;
    private int mode_ = 1;
    private int inputSize_ = 320;
    private int numThreads_ = 4;
    private int numClasses_ = 2;

    // Answers the message runtime's requests, selected by method index.
    @Override
    public final Object t(int i, n2_2 argument) {
        Options flagInfo;
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                // Thirteen entries, as many as the instance fields declared above.
                Object[] objectInfoFields = new Object[]{"", "", "", "", "", "", "", "", "", "", "", "", ""};
                flagInfo = DEFAULT_INSTANCE;
                return new h4_2(flagInfo, "", objectInfoFields);
            case 4:
                return new Options();
            case 5:
                return new OptionsBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        Options options = new Options();
        DEFAULT_INSTANCE = options;
        n2_2.o(Options.class, options);
    }

    public static OptionsBuilder newBuilder() {
        return (OptionsBuilder) DEFAULT_INSTANCE.j();
    }

    public static Options getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setModelHash(Options options, r1_2 value) {
        // getClass() throws NullPointerException on null before bitField changes, so a rejected
        // call leaves the message as it was.
        value.getClass();
        options.bitField |= 2;
        options.modelHash_ = value;
    }

    public static void setCoordinatesList(Options options, CoordinatesList coordinatesList) {
        options.coordinatesList_ = coordinatesList;
        // No null check runs here, so a null list is stored and bit 32 is still set.
        options.bitField |= 32;
    }
}
