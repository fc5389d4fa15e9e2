/*
 * Wraps a byte array in a ByteBuffer backed by that same array, and ignores the options.
 */
package app.converter;

import coil.request.Options;

import java.nio.ByteBuffer;

public final class ByteArrayConverter implements Converter {
    @Override
    public final Object convert(Object obj, Options options) {
        return ByteBuffer.wrap((byte[]) obj);
    }
}
