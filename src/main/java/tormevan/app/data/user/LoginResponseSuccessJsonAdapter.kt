/*
 * Converts LoginResponseSuccess to and from a JSON object whose only recognised key is token.
 * fromJson skips other keys and fails if token is null or missing. toJson writes the token back
 * under the same key.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginResponseSuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponseSuccess>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "token")

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponseSuccess)"

    override fun fromJson(reader: JsonReader): LoginResponseSuccess {
        var token: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // token
                    token = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("token", "token", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A response without a token key, e.g. {"status":"x"}, reaches here with token null and
        // throws missingProperty.
        return LoginResponseSuccess(
            token = token ?: throw Util.missingProperty("token", "token", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponseSuccess?) {
        // A top-level null is rejected here rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value_.token)
        writer.endObject()
    }
}
