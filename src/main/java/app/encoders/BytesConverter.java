package app.encoders;

public final class BytesConverter implements transport.PayloadTransformer {
    public static final BytesConverter INSTANCE = new BytesConverter();

    @Override
    public final Object convert(Object payload) {
        // Passes the byte array through unchanged, null included; any other type throws
        // ClassCastException.
        return (byte[]) payload;
    }
}
