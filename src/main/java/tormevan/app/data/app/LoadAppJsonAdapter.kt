/*
 * Reads and writes LoadApp as a JSON object with the single key status. fromJson keeps the status
 * value, skips every other key and builds LoadApp after the object ends. A null status throws as
 * soon as it is read, and an absent one throws once the object is done. toJson writes only status.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoadAppJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoadApp>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "status"
    )

    override fun fromJson(reader: JsonReader): LoadApp {
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If status appears twice, the second value wins.
                0 -> status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                -1 -> {
                    // skipValue also skips nested objects or arrays whole, so unknown structured
                    // keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LoadApp(
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: LoadApp?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    /**
     * 29 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(LoadApp)") }
}
