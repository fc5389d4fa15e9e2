/*
 * Reads and writes CurrentRideResponse as a JSON object with the keys rental, vehicle and addons,
 * handing each value to a Moshi adapter obtained once in the constructor. fromJson clears one mask
 * bit for each key it reads. It then builds the object through the primary constructor when all
 * three keys were present, or else through a cached reflective constructor that receives the mask,
 * so omitted keys take their Kotlin defaults.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.app.data.vehicle.Addon
import tormevan.app.data.vehicle.Vehicle

internal class CurrentRideResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CurrentRideResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rental", "vehicle", "addons")

    private val rentalAdapter: JsonAdapter<Rental?> = moshi.adapter(Rental::class.java, emptySet(),
        "rental")

    private val vehicleAdapter: JsonAdapter<Vehicle?> = moshi.adapter(Vehicle::class.java,
        emptySet(), "vehicle")

    private val addonsAdapter: JsonAdapter<List<Addon>> = moshi.adapter(Types.newParameterizedType(List::class.java, Addon::class.java), emptySet(), "addons")

    @Volatile
    private var cachedConstructor: Constructor<CurrentRideResponse>? = null

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(CurrentRideResponse)") }

    override fun fromJson(reader: JsonReader): CurrentRideResponse {
        reader.beginObject()
        var rental: Rental? = null
        var vehicle: Vehicle? = null
        var addons: List<Addon>? = null
        var mask0 = -1
        // Unknown keys are skipped along with their values, and a repeated key overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null is accepted and still clears bit 0, so the property
                    // stays null instead of being treated as absent.
                    rental = rentalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                1 -> {
                    vehicle = vehicleAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000002.inv()
                }
                2 -> {
                    addons = addonsAdapter.fromJson(reader)
                    // addons is non-nullable, so a JSON null fails here, while a missing key is
                    // left to the default.
                    if (addons == null) {
                        throw Util.unexpectedNull("addons", "addons", reader)
                    } else {
                        mask0 = mask0 and 0x00000004.inv()
                    }
                }
            }
        }
        reader.endObject()
        // 0x7.inv() is -8, meaning bits 0 to 2 were all cleared. Example: {"rental":null} leaves
        // -2, so the reflective path runs and vehicle and addons get their defaults.
        return if (mask0 == 0x00000007.inv()) {
            CurrentRideResponse(
                rental = rental,
                vehicle = vehicle,
                addons = addons!!
            )
        } else {
            // The lookup runs only when nothing is cached yet; the volatile field publishes the
            // found constructor to other threads.
            val localConstructor: Constructor<CurrentRideResponse> = this@CurrentRideResponseJsonAdapter.cachedConstructor ?: CurrentRideResponse::class.java.getDeclaredConstructor(Rental::class.java, Vehicle::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@CurrentRideResponseJsonAdapter.cachedConstructor = it }
            localConstructor.newInstance(rental, vehicle, addons, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CurrentRideResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rental")
        rentalAdapter.toJson(writer, value.rental)
        writer.name("vehicle")
        vehicleAdapter.toJson(writer, value.vehicle)
        writer.name("addons")
        addonsAdapter.toJson(writer, value.addons)
        writer.endObject()
    }
}
