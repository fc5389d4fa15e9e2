/*
 * Serializes TaxiGetStatusBody through Moshi, with one String adapter for event and one primitive
 * double adapter shared by both coordinates. fromJson accepts the keys in any order and skips
 * unknown ones. It throws if any of the three is null or missing, and since nothing has a default,
 * it always uses the primary constructor. toJson writes event, user_longitude and user_latitude in
 * that order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxiGetStatusBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaxiGetStatusBody>() {
  /**
   * Indices 0, 1 and 2 returned by selectName follow this key order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("event", "user_longitude",
      "user_latitude")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "event")

  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "userLongitude")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("TaxiGetStatusBody").append(')') }

  override fun fromJson(reader: JsonReader): TaxiGetStatusBody {
    var event: String? = null
    var userLongitude: Double? = null
    // These nullable holders double as presence flags, so a coordinate of 0.0 is a real value and
    // still counts as present.
    var userLatitude: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          event = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
              reader)
        }
        1 -> {
          userLongitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userLongitude",
              "user_longitude", reader)
        }
        2 -> {
          userLatitude = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userLatitude",
              "user_latitude", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only event and user_latitude throws a missing-property error naming
    // userLongitude and user_longitude.
    return TaxiGetStatusBody(
      event = event ?: throw Util.missingProperty("event", "event", reader),
      userLongitude = userLongitude ?: throw Util.missingProperty("userLongitude", "user_longitude",
          reader),
      userLatitude = userLatitude ?: throw Util.missingProperty("userLatitude", "user_latitude",
          reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaxiGetStatusBody?) {
    // Wrapping this adapter with nullSafe makes a null body write JSON null instead of reaching
    // this throw.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("event")
    stringAdapter.toJson(writer, value_.event)
    writer.name("user_longitude")
    doubleAdapter.toJson(writer, value_.userLongitude)
    writer.name("user_latitude")
    doubleAdapter.toJson(writer, value_.userLatitude)
    writer.endObject()
  }
}
