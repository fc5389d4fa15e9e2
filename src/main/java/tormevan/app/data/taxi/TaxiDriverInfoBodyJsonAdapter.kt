/*
 * Maps TaxiDriverInfoBody to and from a JSON object whose only recognised key is ride_id, read and
 * written through Moshi's primitive int adapter. fromJson skips every other key and fails when
 * ride_id is absent or null. toJson rejects a null value.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TaxiDriverInfoBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TaxiDriverInfoBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ride_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rideId")

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("TaxiDriverInfoBody").append(')') }

  override fun fromJson(reader: JsonReader): TaxiDriverInfoBody {
    // A boxed Int lets null mark ride_id as not yet seen. The field has no default, so no mask or
    // reflective constructor is needed.
    var rideId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "ride_id",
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
    return TaxiDriverInfoBody(
      rideId = rideId ?: throw Util.missingProperty("rideId", "ride_id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TaxiDriverInfoBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ride_id")
    intAdapter.toJson(writer, value_.rideId)
    writer.endObject()
  }
}
