/*
 * Reads and writes RateRideArgs as a JSON object for Moshi. fromJson matches each key against the
 * options table by index and fills nullable locals. It skips unknown keys, then builds the object,
 * failing if rideId or controlFlow is missing or null. toJson writes the four keys in a fixed
 * order using the same per-type adapters.
 */
package tormevan.app.ui.screens.rateride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RateRideArgsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RateRideArgs>() {
  /**
   * The order of these names must match the 0–3 branches in fromJson, since selectName returns the
   * index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("totalPaid", "paymentInfo",
      "rideId", "controlFlow")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "totalPaid")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "rideId")

  private val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "controlFlow")

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("RateRideArgs").append(')') }

  override fun fromJson(reader: JsonReader): RateRideArgs {
    var totalPaid: String? = null
    var paymentInfo: String? = null
    var rideId: Int? = null
    var controlFlow: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any key not listed in options, which falls to the skip branch.
      when (reader.selectName(options)) {
        0 -> totalPaid = stringAdapter.fromJson(reader)
        1 -> paymentInfo = stringAdapter.fromJson(reader)
        // An explicit JSON null for a required field throws here, instead of leaving the local
        // unset.
        2 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId", "rideId",
            reader)
        3 -> controlFlow = controlFlowAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "controlFlow", "controlFlow", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent required key is only detected here, after the whole object has been read.
    return RateRideArgs(
        totalPaid = totalPaid,
        paymentInfo = paymentInfo,
        rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader),
        controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: RateRideArgs?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("totalPaid")
    stringAdapter.toJson(writer, value.totalPaid)
    writer.name("paymentInfo")
    stringAdapter.toJson(writer, value.paymentInfo)
    writer.name("rideId")
    intAdapter.toJson(writer, value.rideId)
    writer.name("controlFlow")
    controlFlowAdapter.toJson(writer, value.controlFlow)
    writer.endObject()
  }
}
