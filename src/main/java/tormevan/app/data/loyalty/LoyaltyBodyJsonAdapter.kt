/*
 * Reads and writes LoyaltyBody as a JSON object with the single key timezone. Unknown keys are
 * skipped on read. A null or absent timezone throws, because the property has no default.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoyaltyBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<LoyaltyBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("timezone")

    private val timezoneAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "timezone")

    override fun toJson(writer: JsonWriter, value: LoyaltyBody?) {
        // toJson rejects a null LoyaltyBody outright instead of writing JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("timezone")
        timezoneAdapter.toJson(writer, value.timezone)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): LoyaltyBody {
        reader.beginObject()
        var timezone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null value fails here with unexpectedNull, while a missing key reaches the
                // missingProperty check after endObject; a repeated key keeps the last value.
                0 -> timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return LoyaltyBody(timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader))
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoyaltyBody)"
}
