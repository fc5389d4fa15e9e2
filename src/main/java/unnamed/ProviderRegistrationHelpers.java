/*
 * Static helpers that append a map and char to a builder, report four flags to a composer,
 * register a provider algorithm keyed by builder text plus an OID, and copy a map.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class ProviderRegistrationHelpers {
    public static String appendMapWithChar(StringBuilder builder, Map map, char c) {
        // The map is appended through its toString, so {a=1} with ';' adds "{a=1};".
        builder.append(map);
        builder.append(c);
        return builder.toString();
    }

    public static void setFlags(androidx.compose.runtime.Composer composer, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        // The four flags are reported through changed in argument order.
        composer.changed(flag1);
        composer.changed(flag2);
        composer.changed(flag3);
        composer.changed(flag4);
    }

    public static void addAlgorithmFromBuilder(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider provider, String algorithmName) {
        // Mutates the caller's builder; its full text, OID included, becomes the algorithm key
        // mapped to algorithmName.
        builder.append(oid);
        provider.addAlgorithm(builder.toString(), algorithmName);
    }

    public static void makeUnmodifiable(HashMap map) {
        HashMap copy = new HashMap(map);
        Collections.unmodifiableMap(copy);
    }
}
