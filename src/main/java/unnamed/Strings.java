/*
 * Static helpers: a four-int sum, builder appending, a one-entry class map, invoking composable
 * content before opening a replaceable group, and registering a provider algorithm under an OID.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import com.google.firebase.encoders.proto.Protobuf;

import java.util.HashMap;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

public final class Strings {
    public static int sumOfFour(int a, int b, int c, int d) {
        // int arithmetic, so sums past Integer.MAX_VALUE wrap to negative.
        return a + b + c + d;
    }

    public static String appendTwoAndBuild(StringBuilder builder, String first, String second) {
        // Mutates the caller's builder and returns its full text, earlier content included.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static HashMap singletonClassMap(Class type, Protobuf value) {
        // Returns a mutable map holding the single type-to-value entry.
        HashMap<Class, Protobuf> map = new HashMap<>();
        map.put(type, value);
        return map;
    }

    public static void invokeComposable(int flags, ComposableLambdaImpl content, SkippableUpdater state, Composer composer, int modifiedFlags) {
        // content runs with flags boxed before startReplaceableGroup(modifiedFlags) is called.
        content.invoke(state, composer, Integer.valueOf(flags));
        composer.startReplaceableGroup(modifiedFlags);
    }

    public static void addAlgorithmWithOid(String prefix, String suffix, ConfigurableProvider provider, String key, ASN1ObjectIdentifier oid) {
        // prefix and suffix are joined into the class name registered for key and oid.
        provider.addAlgorithm(key, oid, new StringBuilder().append(prefix).append(suffix).toString());
    }
}
