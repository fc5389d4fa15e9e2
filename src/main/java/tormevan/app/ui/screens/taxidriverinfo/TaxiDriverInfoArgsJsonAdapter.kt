/*
 * Converts TaxiDriverInfoArgs to and from a JSON object with rideId and driverName, using Moshi's
 * Int and String adapters for the values. fromJson accepts the names in any order and skips
 * unknown ones. It rejects a JSON null for either field and throws after the object if either
 * field is absent. toJson throws on a null value and writes rideId first, then driverName.
 */
package tormevan.app.ui.screens.taxidriverinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxiDriverInfoArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaxiDriverInfoArgs>() {
  /**
   * The order of these names fixes the indexes that selectName returns: 0 for rideId and 1 for
   * driverName, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rideId", "driverName")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rideId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "driverName")

  override fun fromJson(reader: JsonReader): TaxiDriverInfoArgs {
    var rideId: Int? = null
    var driverName: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a name appears twice, the later value overwrites the earlier one, so
      // {"rideId":1,"rideId":4} keeps 4.
      when (reader.selectName(options)) {
        0 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "rideId",
            reader)
        1 -> driverName = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("driverName", "driverName", reader)

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are checked only once the whole object has been read, so {"rideId":3} fails on
    // driverName after endObject.
    return TaxiDriverInfoArgs(
        rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader),
        driverName = driverName ?: throw Util.missingProperty("driverName", "driverName", reader)
    )
  }

  /**
   * A null value is refused rather than written as JSON null; callers that need null must wrap the
   * adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: TaxiDriverInfoArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rideId")
    intAdapter.toJson(writer, value_.rideId)
    writer.name("driverName")
    stringAdapter.toJson(writer, value_.driverName)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TaxiDriverInfoArgs").append(')')
    }
}
