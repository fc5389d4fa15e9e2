/*
 * Maps JoinPrivateFleetResponseError to and from a JSON object whose only recognised key is
 * input_error_message, stored in the inputError property. fromJson skips every other key and
 * requires that one. toJson writes the value back under the same JSON name.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class JoinPrivateFleetResponseErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinPrivateFleetResponseError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("input_error_message")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "inputError")

    override fun toString(): String =
            "GeneratedJsonAdapter(JoinPrivateFleetResponseError)"

    override fun fromJson(reader: JsonReader): JoinPrivateFleetResponseError {
        var inputError: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here throws at once; unexpectedNull receives both the Kotlin
                // property name and the JSON key.
                0 -> {
                    // input_error_message
                    inputError = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("inputError", "input_error_message", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If the key never appeared, inputError is still null and missingProperty is thrown, e.g.
        // for {"message":"x"}.
        return JoinPrivateFleetResponseError(
            inputError = inputError ?: throw Util.missingProperty("inputError",
                    "input_error_message", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: JoinPrivateFleetResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("input_error_message")
        stringAdapter.toJson(writer, value_.inputError)
        writer.endObject()
    }
}
