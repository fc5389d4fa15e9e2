/*
 * Converts CancelReservationArgs to and from a JSON object with one long field,
 * reservationExpirationRealtime. fromJson matches each key against a prebuilt options table, hands
 * the value to a Moshi long adapter, and skips any other key. toJson writes that single key back
 * through the same adapter. Both directions throw instead of producing or accepting a null.
 */
package tormevan.app.ui.screens.reservationcancel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class CancelReservationArgsJsonAdapter(

    moshi: Moshi,

    ) : JsonAdapter<CancelReservationArgs>() {

    /**
     * Index 0 is the only known key, so selectName returns 0 for it and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("reservationExpirationRealtime")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "reservationExpirationRealtime")

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(CancelReservationArgs)") }

    override fun fromJson(reader: JsonReader): CancelReservationArgs {
        var reservationExpirationRealtime: Long? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // On -1 both the name and its whole value are skipped, so extra keys, even nested
            // objects, are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here with unexpectedNull. A missing key instead
                // leaves the local null and fails at construction below.
                0 -> reservationExpirationRealtime = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "reservationExpirationRealtime",
                        "reservationExpirationRealtime",
                        reader
                    )

            }
        }
        reader.endObject()
        // If no reservationExpirationRealtime key was seen, missingProperty is thrown rather than
        // building args with a default.
        return CancelReservationArgs(
            reservationExpirationRealtime = reservationExpirationRealtime
                ?: throw Util.missingProperty(
                    "reservationExpirationRealtime",
                    "reservationExpirationRealtime",
                    reader
                )
        )
    }


    /**
     * A null value is rejected. Callers that need nulls wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CancelReservationArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("reservationExpirationRealtime")
        longAdapter.toJson(writer, value_.reservationExpirationRealtime)

        writer.endObject()
    }
}
