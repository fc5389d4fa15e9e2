/*
 * Converts BelmeTraArgs to and from a JSON object with the single string key
 * subtitleLocalizationKey. Reading walks the object's names once, keeps the value of the one known
 * key and skips every other pair; writing always emits exactly that key. Both directions go
 * through a String adapter obtained from the Moshi passed in.
 */
package tormevan.app.ui.screens.belmetra

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.io.IOException

public class BelmeTraArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<BelmeTraArgs>() {
  /**
   * Index 0 in selectName refers to "subtitleLocalizationKey"; any other name yields -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subtitleLocalizationKey")

  /**
   * Looked up once when the adapter is built, so every read and write reuses the same String
   * adapter.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "subtitleLocalizationKey")

  @Throws(IOException::class)
  public override fun fromJson(reader: JsonReader): BelmeTraArgs {
    // Stays null until the key is read; a repeated key overwrites it, so an object naming
    // subtitleLocalizationKey first as "a" and then as "b" yields "b".
    var subtitleLocalizationKey: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected here, separately from the key being absent.
        0 -> subtitleLocalizationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subtitleLocalizationKey",
            "subtitleLocalizationKey", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Absent "subtitleLocalizationKey" fails only after the whole object is read, so unknown keys never cause
    // this error.
    reader.endObject()
    // By this point the object is fully consumed, so a thrown missing-property error leaves the
    // reader past the object's end.
    return BelmeTraArgs(
        subtitleLocalizationKey = subtitleLocalizationKey ?: throw Util.missingProperty("subtitleLocalizationKey", "subtitleLocalizationKey",
            reader)
    )
  }

  @Throws(IOException::class)
  public override fun toJson(writer: JsonWriter, value_: BelmeTraArgs?) {
    // Writing null is refused; callers needing nullable output must wrap the adapter in
    // nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Only this one key is written, so other JSON keys never survive a read followed by a write.
    writer.beginObject()
    writer.name("subtitleLocalizationKey")
    stringAdapter.toJson(writer, value_.subtitleLocalizationKey)
    writer.endObject()
  }

  public override fun toString(): String = "GeneratedJsonAdapter(BelmeTraArgs)"
}
