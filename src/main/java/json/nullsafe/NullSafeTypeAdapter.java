/*
 * Wraps a Moshi adapter so JSON null maps to Java null in both directions, while every non-null
 * value goes to the delegate.
 */
package json.nullsafe;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/**
 * Null-safe Json Serializer / Deserializer.
 */
public final class NullSafeTypeAdapter<T> extends JsonAdapter<T> {
    public final JsonAdapter<T> delegate;

    public NullSafeTypeAdapter(final JsonAdapter<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T fromJson(final JsonReader in) throws IOException {
        if (in.peek() == JsonReader.Token.NULL) {
            // Consuming the null token advances the reader; returning without it would leave the
            // next read positioned on the null.
            in.nextNull();
            return null;
        } else {
            return delegate.fromJson(in);
        }
    }

    @Override
    public final void toJson(final JsonWriter out, final T value) throws IOException {
        if (value == null) {
            // A null value is written as a JSON null, so the delegate never sees null.
            out.nullValue();
        } else {
            delegate.toJson(out, value);
        }
    }

    @Override
    public final String toString() {
        return delegate + ".nullSafe()";
    }
}
