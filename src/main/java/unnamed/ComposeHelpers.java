package unnamed;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.CombinedModifier;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public final class ComposeHelpers {
    public static Modifier combineModifiers(Modifier outer, Modifier inner) {
        // When inner is Modifier.Companion, outer is returned as it is. Otherwise both are wrapped in CombinedModifier,
        // with outer first.
        Modifier combined = inner == Modifier.Companion ? outer : new CombinedModifier(outer, inner);
        return combined;
    }

    public static ScopeUpdateScope createFlaggedState(ComposerImpl composer, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
        // The flags go to the composer in order flag1 to flag4, and then b0() supplies the result.
        composer.X(flag1);
        composer.X(flag2);
        composer.X(flag3);
        composer.X(flag4);
        return composer.endRestartGroup();
    }

    /**
     * Example: ("oid=", 1.2.840) gives "oid=1.2.840".
     */
    public static String concatWithOid(String prefix, ASN1ObjectIdentifier oid) {
        return new StringBuilder(prefix).append(oid).toString();
    }

    /**
     * Example: list [a, b] with ';' appends "[a, b];" and returns the builder's whole text.
     */
    public static String appendListWithChar(StringBuilder builder, List list, char c) {
        builder.append(list);
        builder.append(c);
        return builder.toString();
    }

    public static Map singletonMap(String key, Object value) {
        Pair pair = new Pair<>(key, value);
        Map map = kotlin.collections.MapsKt.mapOf(pair);
        return map;
    }

    public static ss.e0_2 createConfigured(String setting, int timeout, String remoteSetting, boolean remote) {
        // Built from setting and timeout first, then remoteSetting and remote are applied through
        // k.
        ss.e0_2 config = new ss.e0_2(setting, timeout);
        config.k(remoteSetting, remote);
        return config;
    }
}
