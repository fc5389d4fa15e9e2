/*
 * Converts CorporatePaymentMethod to and from a JSON object with Moshi. fromJson collects id and
 * title into nullable locals in any key order and ignores other keys. It checks for missing keys
 * only after the closing brace. toJson writes id, then title, and both fields share one String
 * adapter.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CorporatePaymentMethodJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CorporatePaymentMethod>() {
    private val corporatePaymentMethodOptions: JsonReader.Options =
        JsonReader.Options.of("id", "title")

    private val corporatePaymentMethodStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): CorporatePaymentMethod {
        var id: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id and 1 is title, following the option list; -1 means any other key. If
            // a key repeats, the last value wins.
            when (reader.selectName(corporatePaymentMethodOptions)) {
                0 -> {
                    // A JSON null for id throws at once, unlike an absent id, which is only caught
                    // after the loop.
                    id =
                        corporatePaymentMethodStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "id",
                                "id",
                                reader,
                            )
                }

                1 -> {
                    title =
                        corporatePaymentMethodStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "title",
                                "title",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"7","extra":1} skips extra and then fails on the missing title.
        return CorporatePaymentMethod(
            id = id ?: throw Util.missingProperty(
                "id",
                "id",
                reader,
            ),
            title = title ?: throw Util.missingProperty(
                "title",
                "title",
                reader,
            ),
        )
    }

    override fun toJson(writer: JsonWriter, value_: CorporatePaymentMethod?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        corporatePaymentMethodStringAdapter.toJson(writer, value_.id)
        writer.name("title")
        corporatePaymentMethodStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    /**
     * 44 = 21 for "GeneratedJsonAdapter(" + 22 for the class name + 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("CorporatePaymentMethod").append(')')
    }
}
