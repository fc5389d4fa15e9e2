/*
 * Converts HiddenVehicle to and from a JSON object with the keys "id", "coordinates" and "type".
 * All three properties are required. fromJson throws when a key is present with a JSON null, and
 * throws after the object ends when a key never appeared, so it needs no bitmask or reflective
 * constructor. Unknown keys are skipped, and if a key repeats, the last value wins.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tormevan.app.data.map.Coordinates

class HiddenVehicleJsonAdapter(moshi: Moshi) : JsonAdapter<HiddenVehicle>() {
    /**
     * selectName returns index 0, 1 or 2 for id, coordinates and type, in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "coordinates", "type")

    private val integerAdapter: JsonAdapter<Int>

    private val coordinatesAdapter: JsonAdapter<Coordinates>

    private val stringAdapter: JsonAdapter<String>

    init {
        val c: Set<Annotation> = emptySet()
        integerAdapter = moshi.adapter<Int>(Int::class.java, c, "id")
        coordinatesAdapter =
            moshi.adapter<Coordinates>(Coordinates::class.java, c, "coordinates")
        stringAdapter = moshi.adapter<String>(String::class.java, c, "type")
    }

    override fun toString(): String {
        // 35 is 21 prefix characters, plus 13 for HiddenVehicle, plus 1 for the closing
        // parenthesis.
        val sb = StringBuilder(35)
        sb.append("GeneratedJsonAdapter(")
        sb.append("HiddenVehicle")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): HiddenVehicle {
        reader.beginObject()

        // These nullable locals mean "not yet seen"; a null left after the loop means the key was
        // missing.
        var vehicleId: Int? = null
        var coordinates: Coordinates? = null

        var vehicleType: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // unexpectedNull names both the Kotlin property and the JSON key in its
                    // message.
                    vehicleId = integerAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                }

                1 -> {
                    coordinates = coordinatesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "coordinates",
                            "coordinates",
                            reader
                        )
                }

                2 -> {
                    vehicleType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "type",
                            "type",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // Each field is checked in argument order, so when several keys are missing the error
        // names id first.
        return HiddenVehicle(
            id = vehicleId ?: throw Util.missingProperty("id", "id", reader),
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
            type = vehicleType ?: throw Util.missingProperty("type", "type", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: HiddenVehicle?) {
        // Null values are rejected; wrap the adapter with nullSafe() to write them.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
