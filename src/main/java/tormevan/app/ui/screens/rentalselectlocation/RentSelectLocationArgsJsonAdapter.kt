/*
 * Reads and writes RentSelectLocationArgs as a JSON object with the keys pickupLocation and zones.
 * The zones are a JSON array, handled by Moshi's adapter for List<Location>. Both keys must be
 * present and non-null, and unknown keys are skipped. fromJson builds the object only after
 * endObject. RentSelectLocationViewModel parses its navigation argument with Moshi's adapter for
 * this class.
 */
package tormevan.app.ui.screens.rentalselectlocation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class RentSelectLocationArgsJsonAdapter(moshi: Moshi) : JsonAdapter<RentSelectLocationArgs>() {
    private val options = JsonReader.Options.of("pickupLocation", "zones")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "pickupLocation")
    /**
     * Built with a parameterized List<Location> type, so each array element is read and written as
     * a Location.
     */
    private val zonesAdapter: JsonAdapter<List<Location>> = moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java), emptySet(), "zones")

    override fun toString(): String {
        // The capacity of 44 is the exact length of the appended text: 21 for the prefix, 22 for
        // the class name and 1 for the closing parenthesis.
        return buildString(
            44
        ) { append("GeneratedJsonAdapter(RentSelectLocationArgs)") }
    }

    override fun fromJson(reader: JsonReader): RentSelectLocationArgs {
        reader.beginObject()
        var pickupLocation: Boolean? = null
        var zones: List<Location>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    pickupLocation = booleanAdapter.fromJson(reader)
                    if (pickupLocation == null) {
                        throw Util.unexpectedNull("pickupLocation", "pickupLocation", reader)
                    }
                }
                1 -> {
                    zones = zonesAdapter.fromJson(reader)
                    // A JSON null for zones fails here, while an empty array passes as an empty
                    // list.
                    if (zones == null) {
                        throw Util.unexpectedNull("zones", "zones", reader)
                    }
                }
            }
        }
        reader.endObject()
        return if (pickupLocation == null) {
            throw Util.missingProperty("pickupLocation", "pickupLocation", reader)
        } else {
            if (zones == null) {
                throw Util.missingProperty("zones", "zones", reader)
            } else {
                RentSelectLocationArgs(pickupLocation, zones)
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: RentSelectLocationArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pickupLocation")
        booleanAdapter.toJson(writer, value_.pickupLocation)
        writer.name("zones")
        zonesAdapter.toJson(writer, value_.zones)
        writer.endObject()
    }
}
