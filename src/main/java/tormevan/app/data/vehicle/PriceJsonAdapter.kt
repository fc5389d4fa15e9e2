/*
 * Reads and writes Price as a JSON object with two required string fields, title and info, using
 * one shared string adapter for both. Unknown keys are skipped. A JSON null for either field
 * throws as an unexpected null, and a key that never appears throws as a missing property once the
 * object is closed.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PriceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Price>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "info")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): Price? {
        var title: String? = null
        var info: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The branch index follows the Options order: 0 is title, 1 is info.
                0 -> title = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "title",
                        "title",
                        reader
                    )
                1 -> info = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "info",
                        "info",
                        reader
                    )
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so {"title":"A"} is read fully and then fails on
        // info.
        return Price(
            title = title ?: throw Util.missingProperty("title", "title", reader),
            info = info ?: throw Util.missingProperty("info", "info", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value_: Price?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Price)"
    }
}
