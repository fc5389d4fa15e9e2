/*
 * A shared, stateless Transformer whose apply returns the payload cast to byte[], unchanged; a
 * non-byte[] payload throws ClassCastException.
 */
package app.encoders;

public final class BytesConverter implements com.google.android.datatransport.Transformer {
    public static final BytesConverter INSTANCE = new BytesConverter();

    @Override
    public final Object apply(Object payload) {
        return (byte[]) payload;
    }
}
