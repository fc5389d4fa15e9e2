/*
 * Base for multimaps that lazily builds and caches two views over the backing map of a
 * MultiValueMap: a key set and a map view. Equality, hashing and text are all taken from the map
 * view.
 */
package app.codec2;

import java.util.Map;
import java.util.Set;

public abstract class AbstractMultimap implements Multimap {
    /**
     * Both caches are transient, so they stay out of default serialized state; a null cache is
     * rebuilt on the next call.
     */
    public transient KeySetView keySetCache;
    public transient ElementView asMapCache;

    @Override
    public final Set keySet() {
        KeySetView ks = keySetCache;
        if (ks == null) {
            // The cast assumes every subclass is a MultiValueMap; any other subclass fails here
            // with ClassCastException.
            MultiValueMap f = (MultiValueMap) this;
            ks = new KeySetView(f, f.map);
            keySetCache = ks;
        }
        return ks;
    }

    @Override
    public final Map asMap() {
        ElementView em = asMapCache;
        if (em == null) {
            MultiValueMap f = (MultiValueMap) this;
            em = new ElementView(f, f.map);
            asMapCache = em;
        }
        return em;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean z;
        if (obj == this) {
            z = true;
        } else {
            // Two multimaps are equal when their map views are equal, whatever their concrete
            // classes are.
            if (obj instanceof Multimap) {
                z = asMap().equals(((Multimap) obj).asMap());
            } else {
                z = false;
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return asMap().hashCode();
    }

    @Override
    public final String toString() {
        return asMap().toString();
    }
}
