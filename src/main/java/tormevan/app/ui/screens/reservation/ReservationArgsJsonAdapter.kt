/*
 * Reads and writes ReservationArgs as a JSON object with the keys vehicleId, vehicleName and
 * reservationMinutes. Only vehicleId is required and must be non-null. The other two become null
 * when they are absent or null in the JSON, and unknown keys are skipped. toJson writes all three
 * keys in that order, passing the nullable ones through adapters that accept null.
 */
package tormevan.app.ui.screens.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ReservationArgsJsonAdapter(moshi: Moshi) : JsonAdapter<ReservationArgs>() {
    private val options = JsonReader.Options.of("vehicleId", "vehicleName", "reservationMinutes")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(), "vehicleId"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(), "vehicleName"
    )

    /**
     * Using the boxed Integer class, not the primitive int, gives an adapter that can read and
     * write null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Integer::class.java,
        emptySet(), "reservationMinutes"
    )

    override fun fromJson(reader: JsonReader): ReservationArgs {
        reader.beginObject()
        var vehicleId: Int? = null
        var vehicleName: String? = null
        var reservationMinutes: Int? = null
        while (reader.hasNext()) {
            // The index follows the key order in options: 0 for vehicleId, 1 for vehicleName, 2
            // for reservationMinutes and -1 for any other key.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    vehicleId = intAdapter.fromJson(reader)
                    if (vehicleId == null) {
                        throw Util.unexpectedNull(
                            "vehicleId",
                            "vehicleId", reader
                        )
                    }
                }
                1 -> {
                    // There is no null check here: {"vehicleId": 5, "vehicleName": null} yields
                    // ReservationArgs(5, null, null).
                    vehicleName = stringAdapter.fromJson(reader)
                }
                2 -> {
                    reservationMinutes = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        return if (vehicleId == null) {
            throw Util.missingProperty("vehicleId", "vehicleId", reader)
        } else {
            ReservationArgs(
                vehicleId,
                vehicleName,
                reservationMinutes
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ReservationArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("vehicleId")
        intAdapter.toJson(writer, value_.vehicleId)
        writer.name("vehicleName")
        stringAdapter.toJson(writer, value_.vehicleName)
        writer.name("reservationMinutes")
        // A null here goes to the writer as a JSON null; whether the key is kept depends on the
        // writer's serializeNulls setting.
        nullableIntAdapter.toJson(writer, value_.reservationMinutes)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 37 matches the length of the appended text.
        return buildString(
            37
        ) { append("GeneratedJsonAdapter(ReservationArgs)") }
    }
}
