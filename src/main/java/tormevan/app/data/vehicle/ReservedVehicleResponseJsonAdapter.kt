/*
 * Converts between JSON objects and ReservedVehicleResponse, reading "scooter" into vehicle and
 * "addons" into the add-on list. fromJson records the keys it saw in a two-bit mask. When both are
 * present it calls the constructor directly. Otherwise it passes the mask to Kotlin's cached
 * default-argument constructor, so missing fields take their declared defaults.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReservedVehicleResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ReservedVehicleResponse>() {

    /**
     * Index 0 is "scooter" and index 1 is "addons", and each index is also the mask bit that
     * fromJson clears.
     */
    private val options = JsonReader.Options.of("scooter", "addons")

    // vehicle may be null
    private val vehicleAdapter: JsonAdapter<Vehicle?> = moshi.adapter(
        Vehicle::class.java, emptySet(), "vehicle"
    )

    /**
     * Built from a parameterized type, because List::class.java alone would lose the Addon element
     * type.
     */
    private val addonsAdapter: JsonAdapter<List<Addon>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Addon::class.java),
        emptySet(),
        "addons"
    )

    @Volatile
    private var constructorRef: Constructor<ReservedVehicleResponse>? = null

    override fun fromJson(reader: JsonReader): ReservedVehicleResponse {
        reader.beginObject()

        var vehicle: Vehicle? = null
        var addons: List<Addon>? = null
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip
                    reader.skipName(); reader.skipValue()
                }
                0 -> {
                    vehicle = vehicleAdapter.fromJson(reader) // may be null
                    mask = mask and ((1 shl 0).inv()) // mark index 0 consumed
                }
                1 -> {
                    addons = addonsAdapter.fromJson(reader)
                    // A present but null "addons" is an error, whereas an absent "addons" falls
                    // back to emptyList().
                    if (addons == null) {
                        throw Util.unexpectedNull("addons", "addons", reader)
                    }
                    mask = mask and ((1 shl 1).inv()) // mark index 1 consumed
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 and 1 of -1 gives -4. With only "scooter" present, mask is -2, so bit 1
        // stays set and addons becomes emptyList() through the slow path.
        return if (mask == -4) {
            // fast path: both properties present
            ReservedVehicleResponse(
                vehicle = vehicle,
                addons = addons!!
            )
        } else {
            // default path: use cached constructor to apply defaults
            var ctor = constructorRef
            if (ctor == null) {
                // Matches the two property types, then the Int mask and the marker slot. A
                // primitive or boxed mismatch would make the lookup throw.
                ctor = ReservedVehicleResponse::class.java.getDeclaredConstructor(
                    Vehicle::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            }

            ctor.newInstance(
                vehicle,  // may be null
                addons,   // may be null to use default
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReservedVehicleResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("scooter")
        vehicleAdapter.toJson(writer, value.vehicle)

        writer.name("addons")
        addonsAdapter.toJson(writer, value.addons)

        writer.endObject()
    }

    /**
     * The capacity of 45 equals the label's length.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(ReservedVehicleResponse)")
    }
}
