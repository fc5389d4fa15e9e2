/*
 * Converts ScheduledRide to and from a JSON object with "ride_id", "start_place_title",
 * "end_place_title" and "scheduled_date_info". The id goes through Moshi's primitive Int adapter,
 * and the three text fields share one String adapter. fromJson gathers values in any key order and
 * skips unknown keys. All four are required: null values fail while being read, and absent keys
 * fail after the object is closed. toJson writes the four keys in the same fixed order.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

internal class ScheduledRideJsonAdapter(moshi: Moshi) : JsonAdapter<ScheduledRide>() {

    /**
     * selectName returns 0 to 3 in this order, or -1 for any other key. The when below skips that
     * key and its value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ride_id", "start_place_title", "end_place_title", "scheduled_date_info")

    private val rideIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "rideId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "startPlace")

    override fun fromJson(reader: JsonReader): ScheduledRide {
        // Boxed and nullable, so that "not yet read" can be told apart from a real id of 0.
        var rideId: Int? = null
        var startPlace: String? = null
        var endPlace: String? = null
        var dateInfo: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A fractional ride_id such as 1.5 is rejected by the Int adapter instead of being
                // truncated.
                0 -> rideId = rideIdAdapter.fromJson(reader) ?: throw unexpectedNull("rideId", "ride_id", reader)
                1 -> startPlace = stringAdapter.fromJson(reader) ?: throw unexpectedNull("startPlace", "start_place_title", reader)
                2 -> endPlace = stringAdapter.fromJson(reader) ?: throw unexpectedNull("endPlace", "end_place_title", reader)
                3 -> dateInfo = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateInfo", "scheduled_date_info", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If a key appeared more than once, the last value read is the one passed on.
        return ScheduledRide(
            rideId = rideId ?: throw missingProperty("rideId", "ride_id", reader),
            startPlace = startPlace ?: throw missingProperty("startPlace", "start_place_title", reader),
            endPlace = endPlace ?: throw missingProperty("endPlace", "end_place_title", reader),
            dateInfo = dateInfo ?: throw missingProperty("dateInfo", "scheduled_date_info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ScheduledRide?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("ride_id")
        rideIdAdapter.toJson(writer, value.rideId)
        writer.name("start_place_title")
        stringAdapter.toJson(writer, value.startPlace)
        writer.name("end_place_title")
        stringAdapter.toJson(writer, value.endPlace)
        writer.name("scheduled_date_info")
        stringAdapter.toJson(writer, value.dateInfo)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ScheduledRide)") }
}
