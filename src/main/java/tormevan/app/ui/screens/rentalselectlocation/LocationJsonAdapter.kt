/*
 * Reads and writes a Location as a JSON object with the keys id and title, using Moshi's int and
 * String adapters for the values. Both keys are required and neither may be null. Keys it does not
 * know are skipped.
 */
package tormevan.app.ui.screens.rentalselectlocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * The key order fixes the indexes that selectName returns: 0 for id, 1 for title.
     */
    private val options = JsonReader.Options.of("id", "title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "id"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "title"
    )

    override fun toString(): String {
        // The capacity of 30 is the exact length of the appended text.
        return buildString(
            30
        ) { append("GeneratedJsonAdapter(Location)") }
    }

    override fun fromJson(reader: JsonReader): Location {
        reader.beginObject()
        var id: Int? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its value
                    // are skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    title = stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "title", reader)
                    }
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, so missingProperty fails. If a key
        // repeats, the last value wins.
        return if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else {
            if (title == null) {
                throw Util.missingProperty("title", "title", reader)
            } else {
                Location(id, title)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
