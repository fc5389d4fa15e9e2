/*
 * Static helpers for hash mixing and string joining, provider algorithm registration, building a
 * tagged Protobuf annotation and invoking composable content before opening a replaceable group.
 */
package unnamed;

import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import com.google.firebase.encoders.proto.AtProtobuf;
import com.google.firebase.encoders.proto.Protobuf;

public final class ProviderHelpers {
    public static int hashMix(Object object, int other, int mixer) {
        // For ("a", 1, 31) this gives (97 + 1) * 31 = 3038; a null object throws a
        // NullPointerException.
        int hashCode = (object.hashCode() + other) * mixer;
        return hashCode;
    }

    public static String joinWithChar(String first, String second, char c) {
        // For ("ab", "cd", ';') this gives "abcd;".
        return new StringBuilder(first).append(second).append(c).toString();
    }

    public static StringBuilder concatToBuilder(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }

    public static StringBuilder addAlgorithmAndBuild(ConfigurableProvider provider, String classKey, String methodKey, String className) {
        // classKey is mapped to methodKey; the returned builder starts with className for further
        // appending.
        provider.addAlgorithm(classKey, methodKey);
        return new StringBuilder(className);
    }

    public static Protobuf createUnmodifiableHolder(HashMap map, int oid) {
        Map copy = new HashMap(map);
        Map unmodifiable = Collections.unmodifiableMap(copy);
        // The annotation carries oid as its tag.
        return AtProtobuf.builder().tag(oid).build();
    }

    public static void invokeComposable(int flags, ComposableLambdaImpl content, SkippableUpdater state, androidx.compose.runtime.ComposerImpl composer, int modifiedFlags) {
        // content runs with flags boxed before startReplaceableGroup(modifiedFlags) is called.
        content.invoke(state, composer, Integer.valueOf(flags));
        composer.startReplaceableGroup(modifiedFlags);
    }
}
