/*
 * Converts EndRide to and from JSON. fromJson accepts total_paid and payment_info as absent or
 * null, both giving null, but requires a non-null active_ride_id; unknown keys are skipped. toJson
 * writes the three keys in a fixed order and rejects a null value.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class EndRideJsonAdapter(moshi: Moshi) : JsonAdapter<EndRide>() {
    /**
     * Options order matches the when branches: 0 total_paid, 1 payment_info, 2 active_ride_id.
     */
    val options: Options = Options.of("total_paid", "payment_info", "active_ride_id")
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "totalPaid")
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rideId")

    override fun fromJson(reader: JsonReader): EndRide {
        var totalPaid: String? = null
        var paymentInfo: String? = null
        var rideId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName();
                    reader.skipValue()
                }
                // Both optional strings share one nullable adapter, so JSON null is stored without
                // error.
                0 -> totalPaid = stringAdapter.fromJson(reader)
                1 -> paymentInfo = stringAdapter.fromJson(reader)
                2 -> rideId = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rideId", "active_ride_id", reader)
            }
        }
        reader.endObject()
        // The missing-id check runs inside the constructor call, after endObject, so
        // {"total_paid":"5"} fails with missingProperty naming rideId and active_ride_id.
        return EndRide(
            totalPaid = totalPaid,
            paymentInfo = paymentInfo,
            rideId = rideId ?: throw Util.missingProperty("rideId", "active_ride_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EndRide?) {
        value ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("total_paid")
        stringAdapter.toJson(writer, value.totalPaid)
        writer.name("payment_info")
        stringAdapter.toJson(writer, value.paymentInfo)
        writer.name("active_ride_id")
        intAdapter.toJson(writer, value.rideId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(EndRide)"
}
