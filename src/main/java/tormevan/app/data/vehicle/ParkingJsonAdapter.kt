/*
 * Converts Parking to and from a JSON object with the keys "id" and "coordinates", both required.
 * fromJson reads the values in any order and skips unknown keys. It throws on an explicit JSON
 * null as soon as the value is read, and on a missing key after the object closes. toJson writes
 * id, then coordinates.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import tormevan.app.data.map.Coordinates

class ParkingJsonAdapter(moshi: Moshi) : JsonAdapter<Parking>() {

    /**
     * selectName returns 0 for id and 1 for coordinates, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "coordinates")

    private val integerAdapter: JsonAdapter<Int>

    private val coordinatesAdapter: JsonAdapter<Coordinates>

    init {
        val c: Set<Annotation> = emptySet()
        integerAdapter = moshi.adapter<Int>(Int::class.java, c, "id")
        coordinatesAdapter = moshi.adapter<Coordinates>(Coordinates::class.java, c, "coordinates")
    }

    override fun toString(): String {
        // 29 is 21 prefix characters, plus 7 for Parking, plus 1.
        val sb = StringBuilder(29)
        sb.append("GeneratedJsonAdapter(")
        sb.append("Parking")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): Parking {
        reader.beginObject()

        // Holds the parsed id, and stays null until the id key is read.
        var parkingPlaces: Int? = null
        var coordinates: Coordinates? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    parkingPlaces = integerAdapter.fromJson(reader)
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
            }
        }
        reader.endObject()
        // If both keys are missing, the error for id is thrown first.
        return Parking(
            id = parkingPlaces ?: throw Util.missingProperty("id", "id", reader),
            coordinates = coordinates ?: throw Util.missingProperty("coordinates", "coordinates", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: Parking?) {
        // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.endObject()
    }
}
