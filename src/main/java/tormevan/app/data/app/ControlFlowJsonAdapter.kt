/*
 * Reads and writes ControlFlow as a JSON object with the keys type, icon_url and title_key.
 * fromJson walks the object once, matches each key against a fixed options table and holds the
 * values in locals until the object closes. Only then does it build the ControlFlow, so a missing
 * key is reported after the whole object is consumed. toJson writes the three keys in a fixed
 * order through the same string adapter.
 */
package tormevan.app.data.app

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ControlFlowJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ControlFlow>() {

    /**
     * selectName returns the index in this list, so 0 is type, 1 is icon_url and 2 is title_key;
     * the when branches below must keep this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "icon_url", "title_key")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "type"
    )

    override fun fromJson(reader: JsonReader): ControlFlow {
        var type: String? = null
        var iconUrl: String? = null
        var localizationKey: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, while a repeated key simply overwrites the
                // earlier value.
                0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                1 -> iconUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                2 -> localizationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("localizationKey",
                        "title_key", reader)
                -1 -> {
                    // Unknown keys return -1 and are skipped together with their value, e.g.
                    // {"type":"a","x":1} ignores x.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each absent key throws a missing-property error naming both the Kotlin field and the
        // JSON key.
        return ControlFlow(
            type = type ?: throw Util.missingProperty("type", "type", reader),
            iconUrl = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
            localizationKey = localizationKey ?: throw Util.missingProperty("localizationKey", "title_key", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ControlFlow?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value.iconUrl)
        writer.name("title_key")
        stringAdapter.toJson(writer, value.localizationKey)
        writer.endObject()
    }

    /**
     * 33 is the exact length of the returned text.
     */
    override fun toString(): String = buildString(33) { append("GeneratedJsonAdapter(ControlFlow)") }
}
