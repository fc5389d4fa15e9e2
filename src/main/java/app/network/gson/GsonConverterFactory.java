/*
 * Retrofit converter factory that serializes request bodies and parses response bodies with one
 * shared Gson instance. For each declared type it asks Gson for a TypeAdapter and wraps it in the
 * matching request or response converter. Both directions therefore follow the same Gson
 * configuration.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import retrofit2.Converter;
import retrofit2.Retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

public final class GsonConverterFactory extends Converter.Factory {

    // fields --------------------------------------------------------------------------------------

    public final Gson gson;

    // constructors --------------------------------------------------------------------------------

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    // overridden methods --------------------------------------------------------------------------

    @Override
    public Converter requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // TypeToken keeps full generic information, such as List<User>, so the adapter matches the
        // parameterized type and not just the raw class.
        TypeToken<?> typeAdapter = TypeToken.get(type);
        Gson gson = this.gson;

        return new GsonRequestBodyConverter<>(gson, gson.getAdapter(typeAdapter));
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeToken<?> typeAdapter = TypeToken.get(type);
        Gson gson = this.gson;

        return new GsonResponseBodyConverter<>(gson, gson.getAdapter(typeAdapter));
    }
}
