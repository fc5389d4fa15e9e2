/*
 * Serializes a ClientConfig to a byte array by finding its encoder in the type-encoder map and
 * running it against an EncoderContext that writes into an in-memory stream.
 */
package app.codec2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import app.encoding.BaseEncoder;
import app.encoding.Encoder;
import app.encoding.EncodingException;

public final class ByteEncoder {
    /**
     * These fields are typed Object but are cast to Map, Map and Encoder in encode, so they must
     * hold those types before encode is called.
     */
    public Object typeEncoders;
    public Object valueEncoders;
    public Object fallbackEncoder;

    public final byte[] encode(ClientConfig clientConfig) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            EncoderContext encoderContext = new EncoderContext(byteArrayOutputStream, (Map) this.typeEncoders, (Map) this.valueEncoders, (Encoder) this.fallbackEncoder);
            // The lookup is keyed by ClientConfig.class itself, not by the argument's runtime
            // class.
            BaseEncoder encoder = (Encoder) ((Map) this.typeEncoders).get(ClientConfig.class);
            if (encoder != null) {
                encoder.encode(clientConfig, encoderContext);
            } else {
                throw new EncodingException("No encoder for " + ClientConfig.class);
            }
        } catch (IOException unused) {
        }
        return byteArrayOutputStream.toByteArray();
    }
}
