/*
 * Reads and writes CancelTaxiBookingArgs as a one-field JSON object through Moshi's streaming API,
 * using the int adapter for rideId. Parsing ignores unknown names and requires rideId to be
 * present and non-null. Writing requires a non-null value.
 */
package tormevan.app.ui.screens.welvevia

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CancelTaxiBookingArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CancelTaxiBookingArgs>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rideId")

    /**
     * javaPrimitiveType is non-null for Int, so this !! cannot fail.
     */
    private val rideIdAdapter: JsonAdapter<Int> =
            moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "rideId")

    override fun fromJson(reader: JsonReader): CancelTaxiBookingArgs {
        var rideId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is rejected here. An absent key instead throws missingProperty after
                // the loop.
                0 -> rideId = rideIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rideId",
                "rideId", reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CancelTaxiBookingArgs(
            rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader),
        )
    }

    override fun toJson(writer: JsonWriter, `value`: CancelTaxiBookingArgs?) {
        if (`value` == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rideId")
        rideIdAdapter.toJson(writer, `value`.rideId)
        writer.endObject()
    }

    /**
     * The capacity of 43 is exactly the length of the fixed label.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(CancelTaxiBookingArgs)") }
}
