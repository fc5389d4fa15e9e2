/*
 * Converts ParkingPlacesResponse to and from a JSON object with one key, "park_places", whose
 * array is parsed element by element through the Parking adapter that Moshi supplies. fromJson
 * tracks that key with a one-bit mask. When the key appears, the normal constructor is used. When
 * it is absent, the reflective default-arguments constructor, cached in constructorRef, supplies
 * the empty-list default. An explicit JSON null is an error rather than a default.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParkingPlacesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ParkingPlacesResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("park_places")

    private val listOfParkingAdapter: JsonAdapter<List<Parking>>

    @Volatile
    private var constructorRef: Constructor<ParkingPlacesResponse>? = null

    init {
        // Types.newParameterizedType builds List<Parking>, so Moshi resolves the element adapter
        // for Parking.
        listOfParkingAdapter = moshi.adapter<List<Parking>>(
            Types.newParameterizedType(List::class.java, Parking::class.java),
            emptySet(),
            "parkingPlaces"
        )
    }

    override fun toString(): String {
        // 43 is 21 prefix characters, plus 21 for ParkingPlacesResponse, plus 1.
        val sb = StringBuilder(43)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ParkingPlacesResponse")
        sb.append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): ParkingPlacesResponse {
        reader.beginObject()
        // Each bit cleared in this mask marks a property that was present in the JSON
        var i = -1

        var parkingPlaces: List<Parking>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    parkingPlaces = listOfParkingAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "parkingPlaces",
                            "park_places",
                            reader
                        )
                    i = i and -2
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so the key was present and the list is non-null, which makes
        // the assertion hold.
        if (i == -2) {
            return ParkingPlacesResponse(parkingPlaces!!)
        }

        // Missing properties fall back to their defaults through the synthetic constructor
        var localConstructor: Constructor<ParkingPlacesResponse>? = constructorRef
        if (localConstructor == null) {
            localConstructor = ParkingPlacesResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            constructorRef = localConstructor

        }
        // With the key absent, i is still -1 and bit 0 is set, so the constructor replaces the
        // null argument with the emptyList() default.
        return localConstructor.newInstance(parkingPlaces, Integer.valueOf(i), null)
    }

    override fun toJson(writer: JsonWriter, value: ParkingPlacesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("park_places")
        listOfParkingAdapter.toJson(writer, value.parkingPlaces)
        writer.endObject()
    }
}
