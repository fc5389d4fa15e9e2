/*
 * Reads and writes RidePlace as a JSON object with "title" and "coordinates" keys, and hands the
 * coordinates to Moshi's Coordinates adapter. Both keys are required. fromJson rejects an explicit
 * null as soon as it reads it, and a missing key only after the whole object is read. It skips
 * unknown keys with their values.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import tormevan.app.data.map.Coordinates

internal class RidePlaceJsonAdapter(moshi: Moshi) : JsonAdapter<RidePlace>() {

    private val options = JsonReader.Options.of("title", "coordinates")

    private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    private val coordinatesAdapter: JsonAdapter<Coordinates> = moshi.adapter(Coordinates::class.java, emptySet(), "coordinates")

    override fun fromJson(reader: JsonReader): RidePlace {
        var title: String? = null
        var coordinates: Coordinates? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, the later value overwrites the earlier one.
                0 -> title = titleAdapter.fromJson(reader) ?: throw unexpectedNull("title", "title", reader)
                1 -> coordinates = coordinatesAdapter.fromJson(reader) ?: throw unexpectedNull("coordinates", "coordinates", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is read to its end before the required-key checks, so each key is found
        // whatever its position in the JSON.
        reader.endObject()

        return RidePlace(
            title = title ?: throw missingProperty("title", "title", reader),
            coordinates = coordinates ?: throw missingProperty("coordinates", "coordinates", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: RidePlace?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("coordinates")
        coordinatesAdapter.toJson(writer, value.coordinates)
        writer.endObject()
    }

    override fun toString(): String = buildString(31) { append("GeneratedJsonAdapter(RidePlace)") }
}
