/*
 * Reads and writes CancelVehicleReservationResponse as a JSON object whose only recognised key is
 * status. fromJson skips every other key and fails when status is null or absent. toJson refuses a
 * null value rather than writing JSON null.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelVehicleReservationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CancelVehicleReservationResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("status")
    val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "status")

    override fun fromJson(reader: JsonReader): CancelVehicleReservationResponse {
        var entities: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A later duplicate status key overwrites the earlier one; a JSON null throws
                // before the local is assigned.
                0 -> entities = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // Reaching endObject without any status key leaves the local null, for example on {},
        // which throws missingProperty.
        return if (entities != null) {
            CancelVehicleReservationResponse(
                status = entities
            )
        } else {
            throw Util.missingProperty("status", "status", reader)
        }
    }

    override fun toJson(writer: JsonWriter, value: CancelVehicleReservationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CancelVehicleReservationResponse)"
}
