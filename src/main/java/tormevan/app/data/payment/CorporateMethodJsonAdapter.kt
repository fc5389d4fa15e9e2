/*
 * Converts CorporateMethod to and from a JSON object with Moshi. fromJson makes one pass over the
 * keys, storing each match in a nullable local, so key order does not matter. It builds the object
 * only after the closing brace. toJson writes the fields in a fixed order: title, action, icon.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CorporateMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CorporateMethod>() {
    private val corporateMethodOptions: JsonReader.Options =
        JsonReader.Options.of("title", "action", "icon")

    /**
     * One String adapter serves all three fields; the "title" argument only names it in Moshi's
     * messages if the adapter lookup fails.
     */
    private val corporateMethodStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    override fun fromJson(reader: JsonReader): CorporateMethod {
        var title: String? = null
        var action: String? = null
        var icon: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in the options, 0 to 2, or -1 for any other key;
            // a repeated key overwrites the earlier value.
            when (reader.selectName(corporateMethodOptions)) {
                0 -> {
                    // An explicit JSON null is not stored; it throws a JsonDataException that
                    // names the property and the reader path.
                    title =
                        corporateMethodStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                }

                1 -> {
                    action =
                        corporateMethodStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "action",
                                "action",
                                reader,
                            )
                }

                2 -> {
                    icon =
                        corporateMethodStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "icon",
                                "icon",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array whole, so extra fields of any
                    // shape are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught here, after the whole object is consumed; for example
        // {"title":"A","icon":"b"} fails on action.
        return CorporateMethod(
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader,
            ),
            action = action ?: throw Util.missingProperty(
                "action",
                "action",
                reader,
            ),
            icon = icon ?: throw Util.missingProperty(
                "icon",
                "icon",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CorporateMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        corporateMethodStringAdapter.toJson(writer, value_.title)
        writer.name("action")
        corporateMethodStringAdapter.toJson(writer, value_.action)
        writer.name("icon")
        corporateMethodStringAdapter.toJson(writer, value_.icon)
        writer.endObject()
    }

    /**
     * 37 is the exact result length: 21 for "GeneratedJsonAdapter(", 15 for the class name and 1
     * for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("CorporateMethod").append(')')
    }
}
