/*
 * Decodes a response body with a Moshi adapter. It drops a leading byte-order mark, reads one JSON
 * value, requires that nothing follows it, and closes the body whether decoding succeeds or
 * throws.
 */
package app.network.json;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.ByteString;

import retrofit2.Converter;

/**
 * Reads JSON response bodies into values.
 *
 * @param <T> response body type.
 */
public final class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    // bom (UTF-8)
    public static final ByteString UTF8_BOM = ByteString.decodeHex("EFBBBF");

    public final JsonAdapter<T> adapter;

    public JsonResponseBodyConverter(JsonAdapter<T> adapter) {
        this.adapter = adapter;
    }

    @Override
    public final T convert(ResponseBody body) throws IOException {
        BufferedSource source = body.source();
        try {
            // skip bom if present
            if (source.rangeEquals(0L, UTF8_BOM)) source.skip(UTF8_BOM.size());

            JsonReader reader = JsonReader.of(source);

            T result = adapter.fromJson(reader);

            // Without this check, content after the first value (such as a second value) would be
            // silently ignored; here it makes the conversion fail instead.
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                throw new JsonDataException("JSON document was not fully consumed.");
            }

            return result;
        } finally {
            // Closing in finally releases the body on success, on parse errors and on the
            // trailing-content failure alike.
            body.close();
        }
    }
}
