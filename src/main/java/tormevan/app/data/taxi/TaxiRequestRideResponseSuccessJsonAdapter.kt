/*
 * Reads and writes TaxiRequestRideResponseSuccess as a JSON object with the keys ride_id and
 * scheduled_ride, passing each value to an Int or Boolean adapter taken from the Moshi instance.
 * fromJson records in a bit mask whether scheduled_ride appeared. When it did, the class is built
 * directly. Otherwise a reflected constructor that takes the mask is used, so the class applies
 * its own default for the missing value.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [TaxiRequestRideResponseSuccess] with the following signature:
 * ```
 * @get:Json(name = "ride_id") val rideId: Int,
 * @get:Json(name = "scheduled_ride") val scheduledRide: Boolean
 * ```
 */
@Suppress("unused")
class TaxiRequestRideResponseSuccessJsonAdapter(moshi: Moshi) :
    JsonAdapter<TaxiRequestRideResponseSuccess>() {
    /**
     * selectName returns positions in this list, so 0 is ride_id and 1 is scheduled_ride, and the
     * when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ride_id", "scheduled_ride")

    private val rideIdAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType,
        emptySet(),
        "rideId",
    )

    private val scheduledRideAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType,
        emptySet(),
        "scheduledRide",
    )

    /**
     * Filled lazily by the first object that lacks scheduled_ride and volatile so other threads
     * see it; a race between threads only repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<TaxiRequestRideResponseSuccess>? = null

    override fun fromJson(reader: JsonReader): TaxiRequestRideResponseSuccess? {
        var rideId: Int? = null
        var scheduledRide = false
        reader.beginObject()
        // Starts with every bit set, and each set bit tells the default-argument constructor to
        // use the default for that parameter; bit 1 (value 2) is cleared once scheduled_ride is
        // read.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields never
                    // fail the parse.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null here throws instead of being stored, and a repeated key overwrites
                // the earlier value.
                0 -> rideId = rideIdAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("rideId", "ride_id",
                        reader)

                1 -> {
                    scheduledRide = scheduledRideAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheduledRide",
                        "scheduled_ride", reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -1 with bit 1 cleared is -3: for {"ride_id":5,"scheduled_ride":true} the mask is -3 and
        // the plain constructor runs, while {"ride_id":5} leaves the mask at -1 and takes the
        // reflective path.
        if (mask == -3) {
            return TaxiRequestRideResponseSuccess(
                rideId = rideId ?: throw Util.missingProperty("rideId", "ride_id", reader),
                scheduledRide = scheduledRide
            )
        } else {
            val localConstructor: Constructor<TaxiRequestRideResponseSuccess>? = cachedConstructor
            // The parameter list is the two properties followed by the Int mask and the marker
            // parameter of Kotlin's default-argument constructor; a missing ride_id still throws
            // missingProperty before the call.
            val constructor = localConstructor ?: TaxiRequestRideResponseSuccess::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { cachedConstructor = it }
            return constructor.newInstance(
                    rideId ?: throw Util.missingProperty("rideId", "ride_id", reader),
                    scheduledRide,
                    mask,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: TaxiRequestRideResponseSuccess?) {
        if (value == null) {
            // Nulls are rejected here; callers that must write null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ride_id")
        rideIdAdapter.toJson(writer, value.rideId)
        writer.name("scheduled_ride")
        scheduledRideAdapter.toJson(writer, value.scheduledRide)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("TaxiRequestRideResponseSuccess")
        append(')')
    }
}
