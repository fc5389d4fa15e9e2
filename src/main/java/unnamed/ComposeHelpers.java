/*
 * Static helpers around Compose internals: combining two modifiers, feeding flags to a composer,
 * building a one-entry map from a Pair and creating a configured settings object. It also has
 * string helpers for OIDs and lists.
 */
package unnamed;

import i2.a2_2;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class ComposeHelpers {
    public static androidx.compose.ui.e_2 combineModifiers(androidx.compose.ui.e_2 outer, androidx.compose.ui.e_2 inner) {
        // When inner equals the a_2.b instance, outer comes back unchanged and nothing new is
        // created.
        androidx.compose.ui.e_2 combined = inner == androidx.compose.ui.e_2.a_2.b ? outer : new androidx.compose.ui.a_2(outer, inner);
        return combined;
    }

    public static a2_2 createFlaggedState(androidx.compose.runtime.a_2 composer, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        // All four flags go to X in argument order, then the composer's b0 result is returned.
        composer.X(flag1);
        composer.X(flag2);
        composer.X(flag3);
        composer.X(flag4);
        return composer.b0();
    }

    public static String concatWithOid(String prefix, ASN1ObjectIdentifier oid) {
        return new StringBuilder(prefix).append(oid).toString();
    }

    /**
     * Mutates the caller's builder; the list is added through its toString, such as "[a, b]", then
     * the char.
     */
    public static String appendListWithChar(StringBuilder builder, List list, char c) {
        builder.append(list);
        builder.append(c);
        return builder.toString();
    }

    public static Map singletonMap(String key, Object value) {
        Pair pair = new Pair<>(key, value);
        // The map comes from fr.j0_2.w applied to the pair.
        Map map = fr.j0_2.w(pair);
        return map;
    }

    public static ss.e0_2 createConfigured(String setting, int timeout, String remoteSetting, boolean remote) {
        // Built with setting and timeout first; k is then called with remoteSetting and remote
        // before the object is returned.
        ss.e0_2 config = new ss.e0_2(setting, timeout);
        config.k(remoteSetting, remote);
        return config;
    }
}
