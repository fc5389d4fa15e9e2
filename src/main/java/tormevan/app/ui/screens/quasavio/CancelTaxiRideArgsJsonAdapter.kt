/*
 * Reads and writes CancelTaxiRideArgs as a one-field JSON object such as {"rideId":5}, passing the
 * number to Moshi's Int adapter. fromJson walks the object's names once, keeps the last rideId it
 * sees and skips any other name, then throws if rideId never appeared. toJson throws on a null
 * value and writes the same single name.
 */
package tormevan.app.ui.screens.quasavio

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelTaxiRideArgsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CancelTaxiRideArgs>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rideId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "rideId")

  override fun fromJson(reader: JsonReader): CancelTaxiRideArgs {
    var rideId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for rideId and -1 for any other name; a JSON null for rideId throws
      // here instead of leaving the field unset.
      when (reader.selectName(options)) {
        0 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "rideId",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field check runs only after endObject, so {"x":1} is read in full and then fails
    // with a missing-property error.
    return CancelTaxiRideArgs(
        rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: CancelTaxiRideArgs?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rideId")
    intAdapter.toJson(writer, value_.rideId)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("CancelTaxiRideArgs").append(')')
    }
}
