/*
 * Converts TaxiClassesBody to and from JSON. fromJson requires a non-null waypoints array of
 * strings and skips unknown keys. scheduled_date and scheduled_time may be absent or null, and
 * either way they end as null. The body is built only after endObject, once every key has been
 * read. toJson writes waypoints first, then both schedule keys, passing any nulls to the String
 * adapter as they are.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.data.taxi

import kotlin.collections.EmptySet
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TaxiClassesBodyJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiClassesBody>() {
  val options: JsonReader.Options = JsonReader.Options.of("waypoints",
      "scheduled_date", "scheduled_time")
  /**
   * The adapter is looked up for the parameterized type List<String>, so each array element is
   * read as a string, and an empty array is accepted.
   */
  val listAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      EmptySet, "waypointTokens")
  /**
   * This adapter is shared by scheduled_date and scheduled_time, which are both nullable.
   */
  val scheduledDateAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySet,
      "scheduledDate")
  override fun fromJson(reader: JsonReader): TaxiClassesBody {
    var waypointTokens: List<String>? = null
    var scheduledDate: String? = null
    var scheduledTime: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for waypoints throws unexpectedNull, and a missing waypoints key throws
        // missingProperty when the body is built.
        0 -> waypointTokens = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("waypointTokens",
            "waypoints", reader)
        1 -> scheduledDate = scheduledDateAdapter.fromJson(reader)
        2 -> scheduledTime = scheduledDateAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TaxiClassesBody(
        waypointTokens = waypointTokens ?: throw Util.missingProperty("waypointTokens",
            "waypoints", reader),
        scheduledDate = scheduledDate,
        scheduledTime = scheduledTime
    )
  }

  override fun toJson(writer: JsonWriter, value: TaxiClassesBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("waypoints")
    listAdapter.toJson(writer, value.waypointTokens)
    writer.name("scheduled_date")
    scheduledDateAdapter.toJson(writer, value.scheduledDate)
    writer.name("scheduled_time")
    scheduledDateAdapter.toJson(writer, value.scheduledTime)
    writer.endObject()
  }

  /**
   * 37 = 21 characters of prefix + 15 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TaxiClassesBody").append(')') }
}
