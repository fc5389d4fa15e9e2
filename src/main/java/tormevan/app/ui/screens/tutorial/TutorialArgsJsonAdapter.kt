/*
 * Moshi adapter that reads and writes TutorialArgs as a JSON object with a single controlFlow
 * string, delegating the string itself to Moshi's String adapter.
 */
package tormevan.app.ui.screens.tutorial

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

public class TutorialArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TutorialArgs>() {
  /**
   * Key index 0 here corresponds to the 0 branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("controlFlow")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "controlFlow")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): TutorialArgs {
    var controlFlow: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns 0 for controlFlow and -1 for any other key, whose name and value are
      // skipped so extra fields are tolerated.
      when (reader.selectName(options)) {
        0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow",
            "controlFlow", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A JSON null for controlFlow throws at once; an absent key throws here, after the object is
    // closed.
    return TutorialArgs(
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow",
            reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: TutorialArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controlFlow")
    stringAdapter.toJson(writer, value_.controlFlow)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(TutorialArgs)"
}
