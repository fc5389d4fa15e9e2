/*
 * Holds a region message: a rectangle of left, top, right and bottom floats, a kind code, and
 * shape and label values each kept as a String and as an r1_2 bytes field. The constructor sets
 * non-zero defaults, and DEFAULT_INSTANCE, built by that constructor in the static block, carries
 * them too. The two static setters reject null, then record shape bytes in bit 2 and label bytes
 * in bit 8.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class Region extends n2_2 implements v3_2 {
    private static final Region DEFAULT_INSTANCE;
    private int bitField;
    private int kind_;
    private String shape_ = "";
    private r1_2 labelBytes_;
    private String label_ = "";
    private float left_;
    private float top_;
    private float right_;
    private float bottom_;
    private r1_2 shapeBytes_;

    public Region() {
        // Both bytes fields start as the same r1_2.b value. The rectangle spans left 0.25 to right
        // 0.5 and top 0.25 to bottom 0.85, so it starts 0.25 wide and 0.6 tall.
        r1_2 emptyBytes = r1_2.b;
        this.shapeBytes_ = emptyBytes;
        this.labelBytes_ = emptyBytes;
        this.left_ = 0.25f;
        this.top_ = 0.25f;
        this.right_ = 0.5f;
        this.bottom_ = 0.85f;
        this.kind_ = 1;
    }

    // Answers the message runtime's requests, selected by method index.
    @Override
    public final Object t(int i, n2_2 argument) {
        Region flagInfo;
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                // Ten entries, as many as the instance fields declared above.
                Object[] objectInfoFields = new Object[]{"", "", "", "", "", "", "", "", "", ""};
                flagInfo = DEFAULT_INSTANCE;
                return new h4_2(flagInfo, "", objectInfoFields);
            case 4:
                return new Region();
            case 5:
                return new RegionBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        Region region = new Region();
        DEFAULT_INSTANCE = region;
        n2_2.o(Region.class, region);
    }

    public static RegionBuilder newBuilder() {
        return (RegionBuilder) DEFAULT_INSTANCE.j();
    }

    public static Region getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setShapeBytes(Region region, r1_2 value) {
        // getClass() rejects null with NullPointerException before the bit or the field changes.
        value.getClass();
        region.bitField |= 2;
        region.shapeBytes_ = value;
    }

    public static void setLabelBytes(Region region, r1_2 value) {
        value.getClass();
        // Shape bytes use bit 2 and label bytes bit 8, so calling both setters on a fresh region
        // leaves bitField at 10.
        region.bitField |= 8;
        region.labelBytes_ = value;
    }
}
