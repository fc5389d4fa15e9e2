/*
 * Maps a JSON object with one required secret field to PaymentIntentResponse and back. The class
 * has no defaulted properties, so fromJson needs no mask or reflective constructor and calls the
 * constructor directly.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

public class PaymentIntentResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PaymentIntentResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("secret")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "secret")

    public override fun fromJson(reader: JsonReader): PaymentIntentResponse {
        var secret: String? = null
        // beginObject makes the reader throw unless the next token starts an object.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null secret throws at once, and a missing one throws after the object
                // closes; any other key is skipped along with its value.
                0 -> secret = stringAdapter.fromJson(reader) ?: throw unexpectedNull("secret",
                        "secret", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PaymentIntentResponse(
            secret = secret ?: throw missingProperty("secret", "secret", reader),
        )
    }

    /**
     * Emits exactly one name and value, and refuses null input.
     */
    public override fun toJson(writer: JsonWriter, value_: PaymentIntentResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("secret")
        stringAdapter.toJson(writer, value_.secret)
        writer.endObject()
    }

    /**
     * 43 equals the length of the built text.
     */
    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PaymentIntentResponse").append(')')
    }
}
