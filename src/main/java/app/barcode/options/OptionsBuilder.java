package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

/**
 * Builder for Options. One constructor starts from Options.getDefaultInstance(), and the other
 * takes the instance given, as Options.t passes DEFAULT_INSTANCE.
 */
public final class OptionsBuilder extends i2_2 implements v3_2 {
    public OptionsBuilder() {
        super(Options.getDefaultInstance());
    }

    public OptionsBuilder(n2_2 defaultInstance) {
        super(defaultInstance);
    }
}
