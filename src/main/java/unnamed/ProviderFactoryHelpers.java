/*
 * Static helpers that build objects from their inputs: a record paired with a key,
 * composer-registered state and a long-based adapter. It also registers a provider algorithm, then
 * invokes composable content and passes two flags to the composer.
 */
package unnamed;

import app.platform.n1_2;

import i2.n3_2;
import i2.p1_2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import records.Records;

import tuples.Tuples;

public final class ProviderFactoryHelpers {
    public static com.google.android.gms.internal.mlkit_vision_face_bundled.i0_2 createSingleton(HashMap map, int oid) {
        Map copy = new HashMap(map);
        Map unmodifiable = Collections.unmodifiableMap(copy);
        return new com.google.android.gms.internal.mlkit_vision_face_bundled.i0_2(oid);
    }

    public static Pair pairOf(String name, String job, String details, String key) {
        // The record takes name, job and details in that order, and key becomes the first element
        // of the pair.
        Records.Record data = new Records.Record(name, job, details);
        Pair pair = Tuples.pairOf(key, data);
        return pair;
    }

    public static i2.y_2 createRemembered(is.f_2 data, androidx.compose.runtime.a_2 composer) {
        i2.y_2 remembered = new i2.y_2(data);
        // The new object is handed to composer.F before being returned.
        composer.F(remembered);
        return remembered;
    }

    public static p1_2 createWithLong(long value, n3_2 data) {
        p1_2 adapter = com.google.gson.internal.i_2.x(new n1_2(value), data);
        return adapter;
    }

    public static StringBuilder addAlgorithmAndAppend2(StringBuilder builder, String key, ConfigurableProvider provider, String algorithmName, String suffix) {
        // Mutates the caller's builder; its full text, key included, becomes the registered
        // algorithm key, and a fresh builder starting with suffix is returned.
        builder.append(key);
        provider.addAlgorithm(builder.toString(), algorithmName);
        return new StringBuilder().append(suffix);
    }

    public static void invokeAndSetFlags(int data, Function2 content, androidx.compose.runtime.a_2 composer, boolean flag1, boolean flag2) {
        // content runs first with the composer and boxed data; the two flags go to X only
        // afterwards.
        content.invoke(composer, Integer.valueOf(data));
        composer.X(flag1);
        composer.X(flag2);
    }
}
