/*
 * Holds the destination of transport events as an immutable value: a required backend name,
 * optional extras bytes and a required priority. Equality compares field by field against any
 * TransportContext, with the extras compared by content, and hashCode mixes the same three fields
 * so equal values hash alike.
 */
package app.core;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;

import java.util.Arrays;

/**
 * Value form of a transport context: the backend the events go to, its extras and the priority.
 */
public final class AssetPackManagerImpl extends TransportContext {

    private final String backendName;
    private final byte[] extras;
    private final Priority priority;

    /**
     * Null backendName or priority throws NullPointerException at construction; extras may be
     * null.
     */
    public AssetPackManagerImpl(String backendName, byte[] extras, Priority priority) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    @Override
    public String getBackendName() {
        return backendName;
    }

    @Override
    public byte[] getExtras() {
        return extras;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TransportContext)) {
            return false;
        }
        TransportContext that = (TransportContext) o;
        // Another instance of this class is read through its field; other TransportContext types
        // go through getExtras. Arrays.equals counts two null arrays as equal.
        byte[] thatExtras = that instanceof AssetPackManagerImpl ? ((AssetPackManagerImpl) that).extras : that.getExtras();
        return backendName.equals(that.getBackendName()) && Arrays.equals(extras, thatExtras)
                && priority.equals(that.getPriority());
    }

    @Override
    public int hashCode() {
        // Each field's hash is XORed into the running value, which is then multiplied; int
        // overflow wraps. Arrays.hashCode of null extras is 0.
        return ((backendName.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras)) * 1000003 ^ priority.hashCode();
    }
}
