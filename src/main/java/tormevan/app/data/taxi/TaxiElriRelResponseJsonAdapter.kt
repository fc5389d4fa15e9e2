/*
 * Converts TaxiElriRelResponse to and from JSON with Moshi. fromJson walks the object keys and
 * hands each known key to a delegate adapter built once in the constructor. It records in a bit
 * mask which fields it saw, and toJson writes both fields back under the same keys. When any field
 * is missing, the object is built through the Kotlin default-argument constructor, which is looked
 * up by reflection once and then cached for later calls.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import strings.StringBuilders

/**
 * Moshi adapter for TaxiElriRelResponse; mask bit 0 is scheduled_rides and bit 1 is
 * scheduled_ride_info.
 */
class TaxiElriRelResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxiElriRelResponse>() {

    /**
     * selectName returns the index of a key in this list, so the when-branches in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("scheduled_rides", "scheduled_ride_info")

    /**
     * The element type is ScheduledRide, and the last argument is the property name Moshi uses in
     * its error messages.
     */
    private val elriRelAdapter: JsonAdapter<List<ScheduledRide>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ScheduledRide::class.java),
            emptySet<Annotation>(),
            "elriRel"
        )

    private val scheduledRideInfoAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "scheduledRideInfo")

    @Volatile
    private var cachedConstructor: java.lang.reflect.Constructor<TaxiElriRelResponse>? = null

    override fun fromJson(reader: JsonReader): TaxiElriRelResponse? {
        reader.beginObject()
        var elriRel: List<ScheduledRide>? = null
        var scheduledRideInfo: String? = null
        // Every bit starts set, and a field clears its bit when it is seen. With both keys
        // present, -1 and not 1 gives -2, and -2 and not 2 gives -4.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    elriRel =
                        elriRelAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "elriRel",
                            "scheduled_rides",
                            reader
                        )
                    mask = mask and 1.inv()
                }
                1 -> {
                    scheduledRideInfo = scheduledRideInfoAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()

        // Only -4 means both keys were read. In that case the plain constructor is used, and
        // elriRel is known to be non-null because a null list throws above.
        return if (mask == -4) {
            TaxiElriRelResponse(
                elriRel = elriRel!!,
                scheduledRideInfo = scheduledRideInfo
            )
        } else {
            // Some fields were absent: the synthetic constructor fills in their defaults from the mask.
            var constructor = cachedConstructor
            if (constructor == null) {
                // The parameters are the two fields, then the int mask and the marker that the
                // Kotlin default-argument constructor takes.
                constructor = TaxiElriRelResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = constructor
            }
            // elriRel may be null here; the constructor replaces it with the empty-list
            // default because its bit is still set.
            constructor.newInstance(elriRel, scheduledRideInfo, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaxiElriRelResponse?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("scheduled_rides")
        elriRelAdapter.toJson(writer, value.elriRel)
        writer.name("scheduled_ride_info")
        scheduledRideInfoAdapter.toJson(writer, value.scheduledRideInfo)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilders.buildWithCapacity(48, "GeneratedJsonAdapter(TaxiElriRelResponse)")
    }
}
