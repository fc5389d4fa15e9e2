/*
 * Maps SupportScreenBody to and from a JSON object whose only recognised key is flow, decoding the
 * value with the String adapter from Moshi. Parsing throws when flow is null or missing, so every
 * returned body has a flow.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SupportScreenBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SupportScreenBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("flow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "flow")

  public override fun fromJson(reader: JsonReader): SupportScreenBody {
    var flow: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index -1 marks a key outside options, and both its name and its value are skipped. A
      // repeated flow key overwrites the earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> flow = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("flow", "flow", reader)
      }
    }
    reader.endObject()
    return SupportScreenBody(
      flow = flow ?: throw com.squareup.moshi.internal.Util.missingProperty("flow", "flow", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: SupportScreenBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("flow")
    stringAdapter.toJson(writer, value_.flow)
    writer.endObject()
  }

  /**
   * Capacity 39 is 21 for the prefix, 17 for the class name and 1 for the closing paren.
   */
  public override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(").append("SupportScreenBody").append(')') }
}
