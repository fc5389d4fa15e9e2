/*
 * Converts Addon to and from JSON with Moshi, reading and writing keys by the names in the Json
 * annotations. fromJson gathers each known key into a nullable local, then builds an Addon only
 * after the object closes and every field has been seen. toJson writes all four keys in a fixed
 * order. The int and string adapters come once from the Moshi instance passed in and are reused on
 * every call.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddonJsonAdapter(moshi: Moshi) : JsonAdapter<Addon>() {
    /**
     * Index order here must match the when branches in fromJson: selectName returns 0 for id
     * through 3 for description, or -1 for any other key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "title", "price_info", "description")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")
    override fun fromJson(reader: JsonReader): Addon {
        var labels: Int? = null
        var labels2: String? = null
        var labels3: String? = null
        var labels4: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key repeated in the object is read again, and the last value wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit JSON null is rejected here with unexpectedNull; an absent key is
                    // caught separately after endObject by missingProperty.
                    labels = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "id", reader
                    )
                }

                1 -> {
                    labels2 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                }

                2 -> {
                    labels3 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "price",
                        "price_info",
                        reader
                    )
                }

                3 -> {
                    labels4 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description", "description", reader
                    )
                }
            }
        }
        reader.endObject()
        // Checks run id, title, price, description, so only the first missing field is reported;
        // price errors name both the property and the price_info key.
        if (labels == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (labels2 == null) {
            throw Util.missingProperty("title", "title", reader)
        }
        if (labels3 == null) {
            throw Util.missingProperty("price", "price_info", reader)
        }
        if (labels4 != null) {
            return Addon(labels, labels2, labels3, labels4)
        }
        throw Util.missingProperty("description", "description", reader)
    }

    override fun toJson(writer: JsonWriter, value: Addon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("price_info")
        stringAdapter.toJson(writer, value.price)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Addon)"
}
