/*
 * Static helpers for mixing a long into a hash, joining strings into a builder and registering a
 * provider algorithm under an OID.
 */
package unnamed;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class HashHelpers {
    public static int hashWithLong(long value, int i, int i2) {
        // Long.hashCode folds the high and low halves; for value 5, i 1 and i2 31 the result is
        // 186.
        return (Long.hashCode(value) + i) * i2;
    }

    public static StringBuilder concatStrings(String first, String second) {
        // Returns the builder rather than a string so callers can keep appending.
        return new StringBuilder().append(first).append(second);
    }

    public static StringBuilder addAlgorithmAndAppend3(ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid, String suffix, String prefix) {
        // Uses the three-argument registration that ties key and oid to suffix; the returned
        // builder starts with prefix.
        provider.addAlgorithm(key, oid, suffix);
        return new StringBuilder().append(prefix);
    }
}
