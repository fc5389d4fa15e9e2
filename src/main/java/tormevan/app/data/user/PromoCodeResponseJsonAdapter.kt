/*
 * Reads and writes a PromoCodeResponse as a JSON object with one string key, "message". fromJson
 * walks the object's keys against options, keeps the one known value and skips the rest, then
 * builds the result only after endObject. toJson writes the same key back, and both directions
 * share one String adapter taken from the Moshi instance at construction.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class PromoCodeResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PromoCodeResponse>() {


    private val options: JsonReader.Options = JsonReader.Options.of(
        "message"
    )


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )


    override fun fromJson(reader: JsonReader): PromoCodeResponse {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here at once, while a key that never appears is
                // caught only after the loop.
                0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "message", "message", reader
                )

                -1 -> {
                    // For a name outside options selectName returns -1 without consuming it, so
                    // both the name and its value must be skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PromoCodeResponse(
            message = message ?: throw Util.missingProperty(
                "message", "message", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: PromoCodeResponse?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(39) {
            append("GeneratedJsonAdapter(").append("PromoCodeResponse")
            append(')')
        }
}
