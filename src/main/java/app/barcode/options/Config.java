/*
 * Holds a config message made of an Options value and a Region value, and each static setter
 * records its field in its own bit of bitField. The static block builds one default instance.
 * getDefaultInstance returns it, index 6 of t returns it, and the builders start from it.
 */
package app.barcode.options;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.h4_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.n2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.v3_2;

public final class Config extends n2_2<Config, ConfigBuilder> implements v3_2 {
    private static final Config DEFAULT_INSTANCE;
    private int bitField;
    private Options options;
    private Region region;

    // Answers the message runtime's requests, selected by method index.
    @Override
    public final Object t(int i, n2_2 argument) {
        Config flagInfo;
        switch (i) {
            case 1:
                return (byte) 1;
            case 3:
                // The array has three entries, as many as the instance fields this class declares.
                Object[] objectInfoFields = new Object[]{"", "", ""};
                flagInfo = DEFAULT_INSTANCE;
                return new h4_2(flagInfo, "", objectInfoFields);
            case 4:
                return new Config();
            case 5:
                return new ConfigBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        Config config = new Config();
        DEFAULT_INSTANCE = config;
        // DEFAULT_INSTANCE is assigned before the instance goes to n2_2.o, so once the class is
        // initialized getDefaultInstance cannot return null.
        n2_2.o(Config.class, config);
    }

    public static ConfigBuilder newBuilder() {
        // The cast assumes j hands back a ConfigBuilder, the type t builds for index 5; any other
        // type fails with ClassCastException.
        return (ConfigBuilder) DEFAULT_INSTANCE.j();
    }

    public static Config getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * No null check runs here, so a null region is stored and its bit is still set.
     */
    public static void setRegion(Config config, Region region) {
        config.region = region;
        config.bitField |= 2;
    }

    public static void setOptions(Config config, Options options) {
        config.options = options;
        // Options uses bit 1 and region bit 2, so setting both leaves bitField at 3.
        config.bitField |= 1;
    }
}
