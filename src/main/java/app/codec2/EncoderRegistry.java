/*
 * Collects encoders per class. Registering a class stores its encoder, drops that class from
 * pendingRemovals and returns this, so calls can be chained.
 */
package app.codec2;

import java.util.HashMap;

import app.encoderconfig.EncoderConfig;
import app.encoding.Encoder;

public final class EncoderRegistry implements EncoderConfig {
    public final HashMap encoders = new HashMap<>();
    public final HashMap pendingRemovals = new HashMap<>();

    @Override
    public final EncoderConfig register(Class cls, Encoder encoder) {
        this.encoders.put(cls, encoder);
        this.pendingRemovals.remove(cls);
        return this;
    }

    public final DefaultEncoder defaultEncoder = DefaultEncoder.INSTANCE;
}
