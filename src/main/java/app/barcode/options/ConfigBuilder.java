/*
 * Builder for Config. The no-argument constructor starts from Config.getDefaultInstance(), and the
 * other takes its starting instance, as Config.t does.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class ConfigBuilder extends i2_2<Config, ConfigBuilder> implements v3_2 {
    public ConfigBuilder() {
        super(Config.getDefaultInstance());
    }

    public ConfigBuilder(n2_2 defaultInstance) {
        super(defaultInstance);
    }
}
