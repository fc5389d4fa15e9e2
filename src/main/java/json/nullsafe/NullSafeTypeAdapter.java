package json.nullsafe;

import gj.o_2;
import gj.t_2;
import gj.x_2;

import java.io.IOException;

/**
 * Null-safe Json Serializer / Deserializer.
 */
public final class NullSafeTypeAdapter<T> extends o_2<T> {
    public final o_2<T> delegate;

    public NullSafeTypeAdapter(final o_2<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T a(final t_2 in) throws IOException {
        // A NULL token yields null without reaching the delegate, so the delegate only reads
        // non-null input.
        if (in.L() == t_2.b_2.NULL) {
            in.F();
            return null;
        } else {
            return delegate.a(in);
        }
    }

    @Override
    public final void f(final x_2 out, final T value) throws IOException {
        // Null values are handled here and are never passed to the delegate.
        if (value == null) {
            out.E();
        } else {
            delegate.f(out, value);
        }
    }

    @Override
    public final String toString() {
        return delegate + ".nullSafe()";
    }
}
