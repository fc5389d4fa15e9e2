/*
 * Reads and writes ValidateDateRangeBody as a two-key JSON object. Both keys are required and have
 * no defaults, so fromJson always calls the public constructor directly, with no bit mask or
 * reflection. One String adapter, fetched once from Moshi, serves both fields.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import strings.StringBuilders

/**
 * JSON Adapter for [ValidateDateRangeBody].
 */
@Suppress(
    "ClassName", "DEPRECATION", "unused",
)
class ValidateDateRangeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateDateRangeBody>() {
    private val options = JsonReader.Options.of("pick_up_date", "return_date")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "pickupDate")

    override fun fromJson(reader: JsonReader): ValidateDateRangeBody {
        var pickupDate: String? = null
        var returnDate: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // A key outside the two options gives -1 and is skipped with its value; a repeated
            // known key overwrites its earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key holding null fails at once with unexpectedNull.
                0 -> pickupDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("pickupDate", "pick_up_date", reader)
                1 -> returnDate = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("returnDate", "return_date", reader)
            }
        }
        reader.endObject()

        // Absence is checked only after the whole object is consumed, and pick_up_date is checked
        // first, so when both keys are missing only pickupDate is reported.
        return ValidateDateRangeBody(
            pickupDate = pickupDate ?: throw Util.missingProperty("pickupDate", "pick_up_date", reader),
            returnDate = returnDate ?: throw Util.missingProperty("returnDate", "return_date", reader),
        )
    }

    /**
     * Always writes both keys in the same order; a null value is rejected rather than written as
     * JSON null.
     */
    override fun toJson(writer: JsonWriter, value: ValidateDateRangeBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pick_up_date")
        stringAdapter.toJson(writer, value.pickupDate)
        writer.name("return_date")
        stringAdapter.toJson(writer, value.returnDate)
        writer.endObject()
    }

    override fun toString(): String = StringBuilders.build(43, "GeneratedJsonAdapter(ValidateDateRangeBody)")
}
