package vision.barcode;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.a0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.m_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.s0_2;
import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.RecognitionOptions;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.barcode.a_2;
import app.barcode.q_2;

import ub.p_2;

public final class BarcodeScanner extends i0_2 {

    public final RecognitionOptions options;

    public final Context context;

    /**
     * These lengths sum to 36, the row count of scanPatterns, and match its rows taken in order as
     * groups of 5, 7, 7, 7, 5 and 5; changing either array alone breaks that match.
     */
    public static final int[] scanLengths = new int[]{5, 7, 7, 7, 5, 5};
    /**
     * In the second column, 2.0 and 0.5 always appear together, as do 3.0 and 0.3333, the
     * approximate reciprocal of 3.
     */
    public static final double[][] scanPatterns = new double[][]{
            {0.075, 1.0},
            {0.1, 1.0},
            {0.125, 1.0},
            {0.2, 2.0},
            {0.2, 0.5},
            {0.15, 1.0},
            {0.2, 1.0},
            {0.25, 1.0},
            {0.35, 2.0},
            {0.35, 0.5},
            {0.35, 3.0},
            {0.35, 0.3333},
            {0.3, 1.0},
            {0.4, 1.0},
            {0.5, 1.0},
            {0.5, 2.0},
            {0.5, 0.5},
            {0.5, 3.0},
            {0.5, 0.3333},
            {0.6, 1.0},
            {0.8, 1.0},
            {1.0, 1.0},
            {0.65, 2.0},
            {0.65, 0.5},
            {0.65, 3.0},
            {0.65, 0.3333},
            {1.0, 1.0},
            {0.8, 2.0},
            {0.8, 0.5},
            {0.8, 3.0},
            {0.8, 0.3333},
            {1.0, 1.0},
            {0.95, 2.0},
            {0.95, 0.5},
            {0.95, 3.0},
            {0.95, 0.3333}
    };

    public BarhopperV3 scanner;

    public BarcodeScanner(Context context, a0_2 scannerOptions) {
        super("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
        this.options = new RecognitionOptions();
        this.context = context;
        options.a(scannerOptions.a);
        options.b(scannerOptions.b);
    }

    /**
     * Returns null when barcode or text is null. When the regex matches, it must have at least one
     * capturing group, or group(1) throws IndexOutOfBoundsException. A null regex throws from
     * Pattern.compile.
     */
    public static m_2 parseResult(q_2 barcode, String text, String regex) {
        if (barcode != null && text != null) {
            // The regex is compiled again on every call.
            Matcher matcher = Pattern.compile(regex).matcher(text);
            m_2 result = new m_2(
                    barcode.A(),
                    barcode.y(),
                    barcode.u(),
                    barcode.v(),
                    barcode.x(),
                    barcode.z(),
                    barcode.C(),
                    matcher.find() ? matcher.group(1) : null);
            return result;
        } else {
            return null;
        }
    }

    public final a_2 decodeBuffer(ByteBuffer byteBuffer, s0_2 imageMetadata) {
        BarhopperV3 internalScanner = this.scanner;
        p_2.f(internalScanner);
        // A null buffer is rejected before any image data is read.
        if (byteBuffer == null) {
            throw new NullPointerException("null reference");
        } else {
            int width = imageMetadata.b;
            int height = imageMetadata.c;
            if (byteBuffer.isDirect()) {
                return internalScanner.b(width, height, byteBuffer, this.options);
            }
            // The backing array is passed whole, starting at index 0; position and limit are not
            // applied on this path.
            if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0) {
                return internalScanner.j(width, height, byteBuffer.array(), this.options);
            } else {
                byte[] buffer = new byte[byteBuffer.remaining()];
                // This read moves the caller's buffer position to its limit.
                byteBuffer.get(buffer);
                return internalScanner.j(width, height, buffer, this.options);
            }
        }
    }
}
