/*
 * Converts between a JSON object holding a "suggestions" array and PlaceSuggestionsResponse, and
 * hands each array element to Moshi's PlaceSuggestion adapter. fromJson walks the keys and records
 * in a bit mask whether "suggestions" was read. It then calls the plain constructor if the key was
 * read; otherwise it calls a reflectively found constructor that takes the mask. That constructor
 * is cached in constructorRef and reused on later calls.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

internal class PlaceSuggestionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceSuggestionsResponse>() {

    private val options = JsonReader.Options.of("suggestions")

    private val placesAdapter: JsonAdapter<List<PlaceSuggestion>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PlaceSuggestion::class.java),
        emptySet(),
        "places"
    )

    @Volatile
    private var constructorRef: Constructor<PlaceSuggestionsResponse>? = null

    override fun fromJson(reader: JsonReader): PlaceSuggestionsResponse {
        var places: List<PlaceSuggestion>? = null
        // Starts with every bit set. Clearing bit 0 records that the suggestions key was read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for suggestions throws instead of being stored, so places is
                    // non-null whenever bit 0 is cleared.
                    places = placesAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "places",
                        "suggestions",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bits still set in the mask mark properties missing from the JSON, left to their defaults
        return if (mask == -2) {
            // -1 with bit 0 cleared is -2, so this branch means the key was read and places was
            // set, which keeps the !! from failing.
            PlaceSuggestionsResponse(places!!)
        } else {
            // Found once and kept in the volatile field. Concurrent first calls may each do the
            // lookup and store an equal constructor.
            val ref = constructorRef ?: PlaceSuggestionsResponse::class.java.getDeclaredConstructor(
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // places is still null here, and the mask tells the constructor to use the property's
            // default for it.
            ref.newInstance(places, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PlaceSuggestionsResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("suggestions")
        placesAdapter.toJson(writer, value.places)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) { append("GeneratedJsonAdapter(PlaceSuggestionsResponse)") }
}
