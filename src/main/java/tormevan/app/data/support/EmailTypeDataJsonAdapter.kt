/*
 * Converts EmailTypeData to and from a JSON object with one email key, using the String adapter
 * taken from the shared Moshi instance for the value. Reading fails when email is null or absent,
 * and writing rejects a null EmailTypeData.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class EmailTypeDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EmailTypeData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")

  public override fun fromJson(reader: JsonReader): EmailTypeData {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys are skipped, and a repeated email key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> email = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("email", "email", reader)
      }
    }
    reader.endObject()
    return EmailTypeData(
      email = email ?: throw com.squareup.moshi.internal.Util.missingProperty("email", "email", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EmailTypeData?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value_.email)
    writer.endObject()
  }

  /**
   * Capacity 35 is the label's exact length: 21 for the prefix, 13 for the class name and 1 for
   * the paren.
   */
  public override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(").append("EmailTypeData").append(')') }
}
