/*
 * Converts TaxiZonesResponse to and from JSON with Moshi, using a delegate list adapter for the
 * single zones key. fromJson records in one mask bit whether zones was read and uses that to
 * choose between the plain constructor and the cached default-argument constructor. toJson writes
 * the list back under the same key.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import strings.StringBuilders

class TaxiZonesResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxiZonesResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("zones")

    private val zonesAdapter: JsonAdapter<List<TaxiOperationalZone>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, TaxiOperationalZone::class.java),
            emptySet<Annotation>(),
            "zones"
        )

    /**
     * It is volatile so that a constructor found by one thread is seen by others; a race only
     * repeats the lookup.
     */
    @Volatile
    private var cachedConstructor: java.lang.reflect.Constructor<TaxiZonesResponse>? = null

    override fun fromJson(reader: JsonReader): TaxiZonesResponse? {
        reader.beginObject()
        var zones: List<TaxiOperationalZone>? = null
        // Bit 0 tracks zones. If zones is seen, -1 and not 1 gives -2; if it is unseen, the mask
        // stays -1.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null list is an error, so zones is non-null after this branch.
                    zones =
                        zonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zones", "zones", reader)
                    mask = mask and 1.inv()
                }
            }
        }
        reader.endObject()

        // Only -2 reaches the plain constructor, where zones!! cannot fail because the branch
        // above ran.
        return if (mask == -2) {
            TaxiZonesResponse(zones = zones!!)
        } else {
            // The field was absent: the synthetic constructor fills in its default from the mask.
            var constructor = cachedConstructor
            if (constructor == null) {
                constructor = TaxiZonesResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = constructor
            }
            // With mask -1, the constructor ignores the null zones and uses the empty-list
            // default.
            constructor.newInstance(zones, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaxiZonesResponse?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("zones")
        zonesAdapter.toJson(writer, value.zones)
        writer.endObject()
    }

    override fun toString(): String {
        // Returns a fixed label for debugging.
        return StringBuilders.buildWithCapacity(39, "GeneratedJsonAdapter(TaxiZonesResponse)")
    }
}
