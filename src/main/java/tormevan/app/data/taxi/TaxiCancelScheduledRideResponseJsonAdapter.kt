/*
 * Converts TaxiCancelScheduledRideResponse to and from a JSON object. fromJson gathers status and
 * scheduled_ride_info into local variables while it scans the keys, skips unknown keys, and builds
 * the response after endObject. status is required and must not be null. scheduled_ride_info may
 * be absent or null, and both cases end as null. toJson rejects a null response and calls name for
 * both keys.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.data.taxi

import kotlin.collections.EmptySet
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class TaxiCancelScheduledRideResponseJsonAdapter(moshi: Moshi) :
	JsonAdapter<TaxiCancelScheduledRideResponse>() {
  /**
   * Index 0 is status and index 1 is scheduled_ride_info, matching the when branches below.
   */
  val options: JsonReader.Options = JsonReader.Options.of("status",
      "scheduled_ride_info")
  val statusAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, EmptySet,
      "status")
  val scheduledRideInfoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, EmptySet,
      "scheduledRideInfo")
  override fun fromJson(reader: JsonReader): TaxiCancelScheduledRideResponse {
    var status: Int? = null
    var scheduledRideInfo: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> status = statusAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
            "status", reader)
        // There is no null check here, so a JSON null leaves the field null, the same result as an
        // absent key.
        1 -> scheduledRideInfo = scheduledRideInfoAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing status throws missingProperty. For example, {"scheduled_ride_info":"x"} fails,
    // while {"status":1} yields scheduledRideInfo = null.
    return TaxiCancelScheduledRideResponse(
        status = status ?: throw Util.missingProperty("status", "status", reader),
        scheduledRideInfo = scheduledRideInfo
    )
  }

  override fun toJson(writer: JsonWriter, value: TaxiCancelScheduledRideResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("status")
    statusAdapter.toJson(writer, value.status)
    writer.name("scheduled_ride_info")
    // A null scheduledRideInfo is passed to the String adapter as it is rather than skipped.
    scheduledRideInfoAdapter.toJson(writer, value.scheduledRideInfo)
    writer.endObject()
  }

  /**
   * 53 = 21 characters of prefix + 31 for the class name + 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(53) {
      append("GeneratedJsonAdapter(").append("TaxiCancelScheduledRideResponse").append(')') }
}
