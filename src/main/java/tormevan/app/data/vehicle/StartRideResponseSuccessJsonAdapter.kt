/*
 * Converts StartRideResponseSuccess to and from JSON. vehicle is required, while addons and
 * maxRides start at the data-class defaults and are replaced only when their keys appear. Because
 * of this, fromJson always calls the full constructor. The nested vehicle and the addon list go to
 * Moshi adapters resolved once when this adapter is built.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class StartRideResponseSuccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<StartRideResponseSuccess>() {

    private val options = JsonReader.Options.of(
        "vehicle",
        "addons",
        "max_allowed_vehicles_per_user",
    )

    private val vehicleAdapter = moshi.adapter<Vehicle>(
        Vehicle::class.java,
        emptySet(),
        "vehicle",
    )

    /**
     * Types.newParameterizedType builds List<Addon>, so the element type survives erasure when
     * Moshi chooses the list adapter.
     */
    private val addonsAdapter = moshi.adapter<List<Addon>>(
        Types.newParameterizedType(List::class.java, Addon::class.java),
        emptySet(),
        "addons",
    )

    private val intAdapter = moshi.adapter<Int>(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "maxRides",
    )

    override fun fromJson(reader: JsonReader): StartRideResponseSuccess {
        var vehicle: Vehicle? = null
        var addons = emptyList<Addon>()
        // Mirrors the data-class default, so a response without max_allowed_vehicles_per_user
        // gives 1.
        var maxRides = 1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    vehicle = vehicleAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("vehicle", "vehicle", reader)
                }

                1 -> {
                    addons = addonsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("addons", "addons", reader)
                }

                2 -> {
                    // An explicit null is rejected here instead of falling back to 1.
                    maxRides = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "maxRides",
                            "max_allowed_vehicles_per_user",
                            reader,
                        )
                }

                -1 -> {
                    reader.skipName()
                    // An unknown key is not consumed by selectName, so its name and value are both
                    // skipped.
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A vehicle key that never appeared is still null here and raises missingProperty; an
        // explicit null has already failed inside the loop.
        return StartRideResponseSuccess(
            vehicle = vehicle ?: throw Util.missingProperty("vehicle", "vehicle", reader),
            addons = addons,
            maxRides = maxRides,
        )
    }

    override fun toJson(writer: JsonWriter, value: StartRideResponseSuccess?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("vehicle")
        vehicleAdapter.toJson(writer, value.vehicle)

        writer.name("addons")
        addonsAdapter.toJson(writer, value.addons)

        writer.name("max_allowed_vehicles_per_user")
        intAdapter.toJson(writer, value.maxRides)

        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(StartRideResponseSuccess)"
}
