/*
 * Reads and writes RegisterResponseSuccess as a JSON object whose only known key is "token",
 * skipping any other keys on read. Because token has no default there is no mask or reflective
 * constructor: the value is collected in the loop and checked once the object is closed.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class RegisterResponseSuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterResponseSuccess>() {


    private val options: JsonReader.Options = JsonReader.Options.of(
        "token"
    )


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "token"
    )


    override fun fromJson(reader: JsonReader): RegisterResponseSuccess {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A token given as JSON null fails here with unexpectedNull, before the rest of
                // the object is read.
                0 -> token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token",
                    "token", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A token that never appeared is reported here as missingProperty, after endObject.
        return RegisterResponseSuccess(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: RegisterResponseSuccess?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                "nullable values.")
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(45) {
        append("GeneratedJsonAdapter(").append("RegisterResponseSuccess")
        append(')')
    }
}
