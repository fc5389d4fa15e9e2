/*
 * Reads and writes InfoItem as a two-key JSON object through Moshi, with one String adapter shared
 * by both keys. fromJson gathers the values in any key order, skips unknown keys and builds the
 * item once the object closes. toJson writes label, then value.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("unused")
class InfoItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InfoItem>() {
    /**
     * Index 0 is label and index 1 is value, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("label", "value")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "label")

    public override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(InfoItem)") }

    public override fun fromJson(reader: JsonReader): InfoItem {
        reader.beginObject()
        var label: String? = null
        var value: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
              -1 -> {
                reader.skipName()
                reader.skipValue()
              }
              0 -> {
                label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
                  reader)
              }
              1 -> {
                // A null value, as in {"label":"Fare","value":null}, fails here. The error reports
                // the property as "value__" with the JSON key "value".
                value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
                  reader)
              }
              else -> {
              }
            }
        }
        reader.endObject()
        // An object holding only {"label":"Fare"} reaches this point with value still null and
        // throws missingProperty.
        return InfoItem(
            label = label ?: throw Util.missingProperty("label", "label", reader),
            value = value ?: throw Util.missingProperty("value__", "value", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: InfoItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("label")
        stringAdapter.toJson(writer, value.label)
        writer.name("value")
        stringAdapter.toJson(writer, value.value)
        writer.endObject()
    }
}
