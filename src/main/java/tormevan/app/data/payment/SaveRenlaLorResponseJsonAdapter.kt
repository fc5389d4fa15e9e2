/*
 * Turns a JSON object holding a single "message" string into SaveRenlaLorResponse and writes it
 * back in the same shape. fromJson walks the object once, matches each name against options and
 * keeps the string. toJson writes that one name. Both directions share stringAdapter, which is
 * looked up once from the Moshi instance when the adapter is built.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

/**
 * Moshi adapter for SaveRenlaLorResponse; "message" is required and must not be JSON null.
 */
class SaveRenlaLorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SaveRenlaLorResponse>() {
  /**
   * selectName returns 0 for "message" and -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): SaveRenlaLorResponse {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // message
          message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
              reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If the key appears twice, the last value wins. If it never appeared, the local is still null
    // and missingProperty throws.
    return SaveRenlaLorResponse(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: SaveRenlaLorResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("SaveRenlaLorResponse").append(')') }
}
