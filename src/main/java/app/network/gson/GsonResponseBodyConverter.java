/*
 * Parses a response body into a value with a Gson TypeAdapter. It reads characters from the body's
 * stream through a JsonReader set up by this Gson instance and requires the document to hold
 * exactly one value.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Converter;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;

public final class GsonResponseBodyConverter<T> implements Converter {

    // fields --------------------------------------------------------------------------------------

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    // constructors --------------------------------------------------------------------------------

    public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    // overridden methods --------------------------------------------------------------------------

    @Override
    public Object convert(Object value) throws IOException {
        // Retrofit hands in the raw ResponseBody. Any other input fails this cast.
        ResponseBody body = (ResponseBody) value;
        Reader reader = body.charStream();
        Gson gson = this.gson;
        JsonReader jsonReader = gson.newJsonReader(reader);

        try {
            TypeAdapter<T> adapter = this.adapter;
            T read = adapter.read(jsonReader);

            // After one value has been read, leftover content such as a second top-level value
            // fails instead of being silently dropped.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new com.google.gson.JsonIOException("JSON document was not fully consumed.");
            }

            return read;
        } finally {
            // Runs whether parsing succeeds or throws, so the body's underlying stream is always
            // released.
            body.close();
        }
    }
}
