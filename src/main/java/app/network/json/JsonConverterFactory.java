/*
 * Plugs Moshi into Retrofit. For each request or response type, it collects the JsonQualifier
 * annotations on the declaration and asks the shared Moshi for a matching adapter. It optionally
 * wraps that adapter in lenient, fail-on-unknown or null-serializing variants, then hands it to
 * JsonRequestBodyConverter or JsonResponseBodyConverter, which do the byte conversion.
 */
package app.network.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonQualifier;
import com.squareup.moshi.Moshi;


import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * A {@linkplain Converter.Factory converter factory} which uses Moshi adapters to write request
 * bodies as JSON and to read JSON response bodies.
 */
public final class JsonConverterFactory extends Converter.Factory {

    public final Moshi moshi;
    /**
     * The only constructor sets all three flags to false, so as built here the adapters are used
     * exactly as Moshi returns them.
     */
    public final boolean lenient;
    public final boolean failOnUnknown;
    public final boolean serializeNulls;

    public JsonConverterFactory(Moshi moshi) {
        this.moshi = moshi;
        lenient = false;
        failOnUnknown = false;
        serializeNulls = false;
    }

    /** Collects the annotations that are themselves marked with {@link JsonQualifier}. */
    public static Set<? extends Annotation> qualifiersOf(Annotation[] annotations) {
        // The set is created only when the first qualifier is found, so with no qualifiers nothing
        // is allocated and the shared empty set is returned; LinkedHashSet keeps declaration order
        // and drops equal duplicates.
        Set<Annotation> result = null;
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (result == null) result = new LinkedHashSet<>();
                result.add(annotation);
            }
        }
        return result != null
                ? Collections.unmodifiableSet(result)
                : Collections.emptySet();
    }

    @Override
    public final Converter requestBodyConverter(
            Type type,
            Annotation[] annotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        Set<? extends Annotation> qualifiers = qualifiersOf(annotations);
        // Moshi looks adapters up by type plus qualifier set, so a qualified declaration gets the
        // adapter registered for that qualifier rather than the plain one.
        JsonAdapter<Object> adapter = moshi.adapter(type, qualifiers, /* fieldName= */ null);
        // Each wrapper returns a new adapter built on the previous one, so the lenient,
        // failOnUnknown and serializeNulls steps stack rather than replace each other.
        if (lenient) adapter = adapter.lenient();
        if (failOnUnknown) adapter = adapter.failOnUnknown();
        if (serializeNulls) adapter = adapter.serializeNulls();
        return new JsonRequestBodyConverter<>(adapter);
    }

    @Override
    public final Converter<ResponseBody, ?> responseBodyConverter(
            Type type,
            Annotation[] annotations,
            Retrofit retrofit
    ) {
        Set<? extends Annotation> qualifiers = qualifiersOf(annotations);
        JsonAdapter<Object> adapter = moshi.adapter(type, qualifiers, /* fieldName= */ null);
        if (lenient) adapter = adapter.lenient();
        if (failOnUnknown) adapter = adapter.failOnUnknown();
        if (serializeNulls) adapter = adapter.serializeNulls();
        return new JsonResponseBodyConverter<>(adapter);
    }
}
