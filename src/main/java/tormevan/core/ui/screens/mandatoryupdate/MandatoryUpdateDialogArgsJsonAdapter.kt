/*
 * Converts MandatoryUpdateDialogArgs to and from a JSON object with one required string field,
 * updateLink. Reading matches names against a prebuilt option list, skips unknown keys, and fails
 * on a null or missing updateLink. Writing rejects a null value.
 */
package tormevan.core.ui.screens.mandatoryupdate

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class MandatoryUpdateDialogArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MandatoryUpdateDialogArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("updateLink")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "updateLink")

  public override fun fromJson(reader: JsonReader): MandatoryUpdateDialogArgs {
    var updateLink: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for updateLink and -1 for any other name; a repeated updateLink key
      // overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> updateLink = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updateLink",
            "updateLink", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"x":1} leaves updateLink null, so missingProperty throws.
    return MandatoryUpdateDialogArgs(
        updateLink = updateLink ?: throw Util.missingProperty("updateLink", "updateLink", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value: MandatoryUpdateDialogArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("updateLink")
    stringAdapter.toJson(writer, value.updateLink)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("MandatoryUpdateDialogArgs").append(')') }
}
