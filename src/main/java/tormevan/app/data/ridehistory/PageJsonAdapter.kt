/*
 * Reads and writes Page as a JSON object with one required boolean key, has_next. fromJson ignores
 * unknown keys and builds Page through its public constructor. It throws when has_next is null or
 * absent, using Moshi's Util errors.
 */
package tormevan.app.data.ridehistory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import strings.StringBuilders

/**
 * JSON Adapter for [Page].
 */
@Suppress(
    "ClassName", "DEPRECATION", "unused",
)
class PageJsonAdapter(moshi: Moshi) : JsonAdapter<Page>() {
    private val options = JsonReader.Options.of("has_next")
    /**
     * Requested for the primitive boolean type, so the adapter never yields a Kotlin null for a
     * valid value; the elvis below only catches a JSON null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasNext")

    override fun fromJson(reader: JsonReader): Page {
        var hasNext: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> hasNext = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("hasNext", "has_next", reader)
            }
        }
        reader.endObject()

        // Reached only after endObject, so an object without has_next, such as {}, fails here with
        // missingProperty instead of producing a default.
        return Page(
            hasNext = hasNext ?: throw Util.missingProperty("hasNext", "has_next", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Page?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_next")
        booleanAdapter.toJson(writer, value.hasNext)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(26, "GeneratedJsonAdapter(Page)")
}
