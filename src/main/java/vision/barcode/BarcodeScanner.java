/*
 * Runs barcode recognition over image buffers through a BarhopperV3 engine and turns a recognized
 * barcode's fields plus a regex capture into a result object. The constructor prepares the
 * recognition options from the supplied scanner options; decodeBuffer then passes each image to
 * the engine, which must already be assigned to scanner. parseResult is static and works without
 * any instance.
 */
package vision.barcode;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzba;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzan;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzcc;
import com.google.android.libraries.barhopper.BarhopperV3;
import com.google.android.libraries.barhopper.RecognitionOptions;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.photos.vision.barhopper.BarhopperProto$BarhopperResponse;
import com.google.photos.vision.barhopper.zzl;

import com.google.android.gms.common.internal.Preconditions;

public final class BarcodeScanner extends zzb {

    public final RecognitionOptions options;

    public final Context context;

    /**
     * Its six entries sum to 36, the number of two-value rows in scanPatterns.
     */
    public static final int[] scanLengths = new int[]{5, 7, 7, 7, 5, 5};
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

    /**
     * Not set by the constructor; it must be assigned before decodeBuffer, which rejects a null
     * engine.
     */
    public BarhopperV3 scanner;

    public BarcodeScanner(Context context, zzba scannerOptions) {
        super("com.google.mlkit.vision.barcode.aidls.IBarcodeScanner");
        this.options = new RecognitionOptions();
        this.context = context;
        options.setBarcodeFormats(scannerOptions.zza());
        options.setOutputUnrecognizedBarcodes(scannerOptions.zzb());
    }

    public static zzan parseResult(zzl barcode, String text, String regex) {
        if (barcode != null && text != null) {
            // The regex is compiled on every call and its first match supplies group 1, e.g. text
            // "id=42;" with regex "id=(\d+)" gives "42"; no match gives null, and a pattern
            // without a group makes group(1) throw.
            Matcher matcher = Pattern.compile(regex).matcher(text);
            zzan result = new zzan(
                    barcode.zzf(),
                    barcode.zzd(),
                    barcode.zza(),
                    barcode.zzb(),
                    barcode.zzc(),
                    barcode.zze(),
                    barcode.zzj(),
                    matcher.find() ? matcher.group(1) : null);
            return result;
        } else {
            return null;
        }
    }

    public final BarhopperProto$BarhopperResponse decodeBuffer(ByteBuffer byteBuffer, zzcc imageMetadata) {
        BarhopperV3 internalScanner = this.scanner;
        // The engine is checked before the buffer, so with both missing the error reported
        // concerns the engine.
        Preconditions.checkNotNull(internalScanner);
        if (byteBuffer == null) {
            throw new NullPointerException("null reference");
        } else {
            int width = imageMetadata.zzd();
            int height = imageMetadata.zza();
            // A direct buffer goes to the engine without copying.
            if (byteBuffer.isDirect()) {
                return internalScanner.recognize(width, height, byteBuffer, this.options);
            }
            // With a backing array starting at offset 0 the whole array is passed, so position and
            // limit are not applied on this path.
            if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0) {
                return internalScanner.recognize(width, height, byteBuffer.array(), this.options);
            } else {
                // Otherwise the remaining bytes are copied, which also advances the buffer's
                // position to its limit.
                byte[] buffer = new byte[byteBuffer.remaining()];
                byteBuffer.get(buffer);
                return internalScanner.recognize(width, height, buffer, this.options);
            }
        }
    }
}
