/*
 * Turns a value into a JSON request body. The adapter writes the value through Gson's JsonWriter
 * into an in-memory okio buffer as UTF-8, and the buffered bytes become a body labelled
 * application/json with charset UTF-8.
 */
package app.network.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import retrofit2.Converter;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public final class GsonRequestBodyConverter<T> implements Converter {

    // fields --------------------------------------------------------------------------------------

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    // constants -----------------------------------------------------------------------------------

    public final static MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    public final static Charset UTF_8 = Charset.forName("UTF-8");

    // constructors --------------------------------------------------------------------------------

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    // overridden methods --------------------------------------------------------------------------

    @Override
    public Object convert(Object t) throws IOException {
        Buffer buffer = new Buffer();

        TypeAdapter<T> adapter = this.adapter;
        // gson.newJsonWriter applies this Gson's writer settings, such as pretty printing and HTML
        // escaping.
        JsonWriter jsonWriter = this.gson.newJsonWriter(new OutputStreamWriter(buffer.outputStream(), UTF_8));
        // The unchecked cast assumes Retrofit passes a value of the type this adapter was built
        // for.
        adapter.write(jsonWriter, (T) t);
        // Closing flushes the OutputStreamWriter's pending characters into the buffer. Reading the
        // size before this could miss bytes.
        jsonWriter.close();

        // The buffer is drained in full, so the body holds every byte written and the buffer is
        // left empty.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString(buffer.size()));
    }
}
