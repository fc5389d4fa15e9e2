/*
 * Reads and writes ScheduledTime as a JSON object with the keys formatted_time and time. fromJson
 * scans the keys into local variables and builds the object only after endObject, so both keys
 * must be present with non-null strings. toJson writes the same two keys in a fixed order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.data.taxi

import kotlin.collections.EmptySet
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ScheduledTimeJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledTime>() {
  /**
   * Index 0 here matches formatted_time and index 1 matches time in the when branches of fromJson,
   * so the two lists must stay in step.
   */
  val options: JsonReader.Options = JsonReader.Options.of("formatted_time", "time")
  /**
   * One String adapter reads and writes both fields.
   */
  val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySet,
      "title")
  override fun fromJson(reader: JsonReader): ScheduledTime {
    var title: String? = null
    var value: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An unknown key returns -1 and is skipped together with its value; if a key repeats, the
      // last value wins.
      when (reader.selectName(options)) {
        0 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
            "formatted_time", reader)
        1 -> value = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__",
            "time", reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ScheduledTime(
        title = title ?: throw Util.missingProperty("title", "formatted_time", reader),
        value = value ?: throw Util.missingProperty("value__", "time", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ScheduledTime?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("formatted_time")
    titleAdapter.toJson(writer, value.title)
    writer.name("time")
    titleAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  /**
   * The capacity of 35 is the exact length: 21 characters of prefix, 13 for the class name and 1
   * for the closing parenthesis.
   */
  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("ScheduledTime").append(')') }
}
