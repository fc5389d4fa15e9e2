/*
 * Reads and writes DailyUsage as a JSON object with three required string keys. All three fields
 * go through one String adapter fetched from Moshi. fromJson accepts the keys in any order, skips
 * unknown keys, and throws if any value is null or missing. toJson writes "localization_key",
 * "localization_value" and "value" in that order.
 */
package tormevan.app.data.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DailyUsageJsonAdapter(moshi: Moshi) : JsonAdapter<DailyUsage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("localization_key", "localization_value", "value")

  /**
   * One adapter serves all three fields because they share the String type. The "localizationKey"
   * argument only labels this lookup.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "localizationKey")

  override fun fromJson(reader: JsonReader): DailyUsage {
    var localizationKey: String? = null
    var localization: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> localizationKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "localizationKey", "localization_key", reader)
        1 -> localization = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "localization", "localization_value", reader)
        // In the error, the property is reported as "value__" while the JSON key is "value", so
        // messages for this field show that label.
        2 -> value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each field is checked in declaration order. If both the key and the value are absent, the
    // error names "localization_key" first.
    return DailyUsage(
        localizationKey = localizationKey ?: throw Util.missingProperty("localizationKey",
            "localization_key", reader),
        localization = localization ?: throw Util.missingProperty("localization",
            "localization_value", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader)
    )
  }

  /**
   * The parameter is named value_, so it stays distinct from the DailyUsage property called value
   * that it reads from.
   */
  override fun toJson(writer: JsonWriter, value_: DailyUsage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("localization_key")
    stringAdapter.toJson(writer, value_.localizationKey)
    writer.name("localization_value")
    stringAdapter.toJson(writer, value_.localization)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.endObject()
  }

  /**
   * The capacity is 32, which is 21 + 10 + 1 characters for the prefix, "DailyUsage" and ")".
   */
  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("DailyUsage").append(')') }
}
