/*
 * Converts between VerifySmsCodeResponse and a JSON object with a single required phone_token
 * string. fromJson skips unknown keys and rejects a null or absent token. toJson writes the token
 * back under the same key.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VerifySmsCodeResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerifySmsCodeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("phone_token")

  private val phoneTokenAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "phoneToken")

  override fun fromJson(reader: JsonReader): VerifySmsCodeResponse {
    var phoneToken: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null fails here inside the loop, and a repeated key keeps its last value.
          phoneToken = phoneTokenAdapter.fromJson(reader) ?: throw Util.unexpectedNull("phoneToken",
              "phone_token", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the whole value, including nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent phone_token is reported only after the object has been consumed.
    return VerifySmsCodeResponse(
        phoneToken = phoneToken ?: throw Util.missingProperty("phoneToken", "phone_token", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: VerifySmsCodeResponse?) {
    // A null response is rejected instead of being written as a JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("phone_token")
    phoneTokenAdapter.toJson(writer, value_.phoneToken)
    writer.endObject()
  }

  /**
   * A capacity of 43 is the exact length: 21 for the prefix, 21 for VerifySmsCodeResponse and 1
   * for the parenthesis.
   */
  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("VerifySmsCodeResponse").append(')') }
}
