/*
 * Holds one detected barcode: its raw and display values, corner points, tags, format and
 * content-type codes, and optional nested records such as coordinates, email, phone and detection
 * info. The nested getters other than getBoundingBox fall back to that type's shared default
 * instance when the field is null. To tell a real value from that fallback, callers use the
 * matching has method, which tests one bit in bits. t hands out the default instance, fresh
 * instances, a BarcodeBuilder or a descriptor by mode number.
 */
package app.barcode;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.g4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.o2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r1_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.ob_2;

public final class Barcode extends n2_2
implements v3_2 {
    
    private Coordinates2 coordinates;
    
    private double confidence;
    
    private NamedValue namedValue;
    
    private u2_2 points = g4_2.d;
    
    private boolean visible;
    
    private Email email;
    
    private Metadata metadata;
    
    private int format;
    
    private int contentType;
    
    private String title = "";
    
    private StringPair stringPair;
    
    private s2_2 attributes = o2_2.d;
    
    private r1_2 rawValue;
    
    private c1_2 boundingBox;
    
    private ScanConfig contactDetails;
    
    private r1_2 rawId;
    
    private ModelDescriptor timeRange;
    
    private u2_2 tags = g4_2.d;
    
    /**
     * Presence flags read by the has methods: 0x10 value bytes, 0x20 coordinates, 0x40 named
     * value, 0x80 string pair, 0x100 time range, 0x200 contact details, 0x400 detection info,
     * 0x800 email and 0x1000 phone. This class only reads them.
     */
    private int bits;
    
    private String displayValue = "";
    
    private DetectionInfo detectionInfo;
    private static final Barcode DEFAULT_INSTANCE;
    static {
        // Built once at class load and registered through n2_2.o; t's modes 3, 5 and 6 all use
        // this object, so it must exist before any t call.
        Barcode defaultInstance = new Barcode();
        DEFAULT_INSTANCE = defaultInstance;
        n2_2.o(Barcode.class, defaultInstance);
    }
    /**
     * Starts at 2, a value distinct from the 0 and 1 that t stores, so mode 1 can show that
     * nothing has been stored yet.
     */
    private byte memoizedIsInitialized = 2;
    private ProfileInfo phone;

    /**
     * visible starts true here, unlike a plain boolean field's false default.
     */
    public Barcode() {
        this.rawValue = r1_2.b;
        g4_2 emptyList = g4_2.d;
        this.points = emptyList;
        this.tags = emptyList;
        this.visible = true;
        this.rawId = r1_2.b;
    }

    /**
     * Writes point2 at index through set with no bounds check here, and leaves bits unchanged.
     */
    public static void setPoints(Barcode barcode, int index, Point2 point2) {
        u2_2 list = barcode.points;
        // copy into a growable list before the first write
        if (!list.b()) {
            int size = list.size();
            // The capacity given to f is 10 for an empty list and twice the size otherwise, so 4
            // points give 8.
            barcode.points = list.f(size == 0 ? 10 : size + size);
        }
        barcode.points.set(index, point2);
    }

    public final ScanConfig getContactDetails() {
        ScanConfig scanConfig = this.contactDetails;
        if (scanConfig == null) {
            scanConfig = ScanConfig.getDefaultInstance();
        }
        return scanConfig;
    }

    public final Email getEmail() {
        Email email = this.email;
        if (email == null) {
            email = Email.getDefaultInstance();
        }
        return email;
    }

    public final ProfileInfo getPhone() {
        ProfileInfo profileInfo = this.phone;
        if (profileInfo == null) {
            profileInfo = ProfileInfo.getDefaultInstance();
        }
        return profileInfo;
    }

    public final Coordinates2 getCoordinates() {
        Coordinates2 coordinates2 = this.coordinates;
        if (coordinates2 == null) {
            coordinates2 = Coordinates2.getDefaultInstance();
        }
        return coordinates2;
    }

    public final StringPair getStringPair() {
        StringPair stringPair = this.stringPair;
        if (stringPair == null) {
            stringPair = StringPair.getDefaultInstance();
        }
        return stringPair;
    }

    public final NamedValue getNamedValue() {
        NamedValue namedValue = this.namedValue;
        if (namedValue == null) {
            namedValue = NamedValue.getDefaultInstance();
        }
        return namedValue;
    }

    public final DetectionInfo getDetectionInfo() {
        DetectionInfo detectionInfo = this.detectionInfo;
        if (detectionInfo == null) {
            detectionInfo = DetectionInfo.getDefaultInstance();
        }
        return detectionInfo;
    }

    public final r1_2 getValueBytes() {
        return this.rawValue;
    }

    public final String getDisplayValue() {
        return this.displayValue;
    }

    public final u2_2 getPointsList() {
        return this.points;
    }

    public final boolean hasContactDetails() {
        return (this.bits & 0x200) != 0;
    }

    public final boolean hasCoordinates() {
        return (this.bits & 0x20) != 0;
    }

    public final boolean hasDetectionInfo() {
        return (this.bits & 0x400) != 0;
    }

    public final boolean hasEmail() {
        return (this.bits & 0x800) != 0;
    }

    public final boolean hasNamedValue() {
        return (this.bits & 0x40) != 0;
    }

    public final boolean hasValueBytes() {
        return (this.bits & 0x10) != 0;
    }

    public final boolean hasPhone() {
        return (this.bits & 0x1000) != 0;
    }

    public final boolean hasStringPair() {
        return (this.bits & 0x80) != 0;
    }

    public final boolean hasTimeRange() {
        return (this.bits & 0x100) != 0;
    }

    /**
     * A 0 from fromNumber is reported as 1 and any other result passes through, so callers never
     * receive 0; getContentType applies the same rule to ob_2.d.
     */
    public final int getFormat() {
        int code = formats.FormatCodes.fromNumber(this.format);
        return code == 0 ? 1 : code;
    }

    @Override

    public final Object t(int mode, n2_2 args) {
        // Modes are shifted by one: mode 1 reads the memo byte, 3 builds the descriptor, 4 makes
        // an empty Barcode, 5 a BarcodeBuilder and 6 returns the default. Mode 2 and any other
        // value fall through below.
        switch (mode - 1) {

            case 0:
                return this.memoizedIsInitialized;

            case 2:
                // In the object array, FormatVerifier and ContentTypeVerifier check integer values
                // and Point2 appears twice as an element class.
                return new h4_2(DEFAULT_INSTANCE, "", new Object[]{"", "", FormatVerifier.INSTANCE, "", "", "", ContentTypeVerifier.INSTANCE, "", "", "", "", "", "", "", Point2.class, "", "", Point2.class, "", "", "", "", "", "", "", ""});

            case 3:
                return new Barcode();

            case 4:
                return new BarcodeBuilder(DEFAULT_INSTANCE);

            case 5:
                return DEFAULT_INSTANCE;
        }

        // remaining modes store the memoized initialization result
        this.memoizedIsInitialized = args == null ? (byte) 0 : (byte) 1;
        return null;
    }

    public final int getContentType() {
        int type = ob_2.d(this.contentType);
        return type == 0 ? 1 : type;
    }

    public final int getPointsCount() {
        return this.points.size();
    }

    public final c1_2 getBoundingBox() {
        c1_2 box = this.boundingBox;
        return box == null ? c1_2.u() : box;
    }

    public static Barcode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final ModelDescriptor getTimeRange() {
        ModelDescriptor descriptor = this.timeRange;
        return descriptor == null ? ModelDescriptor.getDefaultInstance() : descriptor;
    }
}
