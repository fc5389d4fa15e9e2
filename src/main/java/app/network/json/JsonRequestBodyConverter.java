/*
 * Serializes a value through the adapter into an in-memory okio Buffer, copies the whole buffer
 * into an immutable ByteString, and wraps that as a RequestBody tagged as UTF-8 JSON.
 */
package app.network.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import retrofit2.Converter;

/**
 * Writes values as JSON request bodies.
 *
 * @param <T> request body type.
 */
public final class JsonRequestBodyConverter<T>	implements Converter<T, RequestBody> {

    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public final JsonAdapter<T> adapter;

    public JsonRequestBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();

        JsonWriter jsonWriter = JsonWriter.of(buffer);

        adapter.toJson(jsonWriter, value);

        // Reading the full size drains the buffer into one ByteString, so the body has a known,
        // fixed content length.
        ByteString content = buffer.readByteString(buffer.size());

        return RequestBody.create(MEDIA_TYPE, content);
    }
}
