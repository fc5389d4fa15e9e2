/*
 * Converts TaxiRideResponseSuccess to and from JSON with Moshi, covering six properties. fromJson
 * reads keys in any order, skips unknown ones and clears one mask bit for each key it finds. A
 * complete object goes through the normal constructor, and anything less goes through the cached
 * default-argument constructor. toJson writes the six properties in a fixed order. The delegate
 * adapters and the cached constructor are the only state, and every call shares them.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import strings.StringBuilders

class TaxiRideResponseSuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TaxiRideResponseSuccess>() {

    /**
     * Indices 0 to 5 map to mask bits 1, 2, 4, 8, 16 and 32 in fromJson. Adding a key needs a new
     * branch, a new bit and a new expected mask value.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "ride",
        "next_request_seconds",
        "night_mode",
        "currently_not_operating",
        "scheduled_ride_info",
        "elapsedMillisSinceBootWhenCreated"
    )

    private val rideAdapter: JsonAdapter<TaxiRide> =
        moshi.adapter(TaxiRide::class.java, emptySet<Annotation>(), "ride")

    /**
     * This is the boxed Int type, so a JSON null gives null rather than an error.
     */
    private val nextRequestSecondsAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet<Annotation>(), "secondsTillNextRequest")

    /**
     * It is also used for scheduled_ride_info, since both properties are nullable strings.
     */
    private val nightModeAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "nightMode")

    private val currentlyNotOperatingAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet<Annotation>(), "currentlyNotOperating")

    private val elapsedMillisAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet<Annotation>(), "elapsedMillisSinceBootWhenCreated")

    @Volatile
    private var cachedConstructor: java.lang.reflect.Constructor<TaxiRideResponseSuccess>? = null

    override fun fromJson(reader: JsonReader): TaxiRideResponseSuccess? {
        reader.beginObject()
        var ride: TaxiRide? = null
        var secondsTillNextRequest: Int? = null
        var nightModeFromResponse: String? = null
        // These are placeholder values for the primitives. They take effect only when the key was
        // present; otherwise their mask bit makes the constructor ignore them.
        var currentlyNotOperating: Boolean = false
        var scheduledRideInfo: String? = null
        var elapsedMillisSinceBootWhenCreated: Long = 0L
        // -1 sets every bit, and only the low six are cleared by the branches below.
        var mask = -1

        // A repeated key overwrites the earlier value, and its mask bit is simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here, so the ride may be null even when the key is
                    // present.
                    ride = rideAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    secondsTillNextRequest = nextRequestSecondsAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    nightModeFromResponse = nightModeAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A JSON null here raises unexpectedNull naming the property and the key;
                    // elapsedMillisSinceBootWhenCreated below does the same.
                    currentlyNotOperating =
                        currentlyNotOperatingAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "currentlyNotOperating",
                            "currently_not_operating",
                            reader
                        )
                    mask = mask and 8.inv()
                }
                4 -> {
                    scheduledRideInfo = nightModeAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    elapsedMillisSinceBootWhenCreated = elapsedMillisAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "elapsedMillisSinceBootWhenCreated",
                        "elapsedMillisSinceBootWhenCreated",
                        reader
                    )
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()

        // -64 has bits 0 to 5 clear, which means all six keys were read. For example, without
        // night_mode, bit 2 stays set, the mask is -60 and the default path runs.
        return if (mask == -64) {
            TaxiRideResponseSuccess(
                ride = ride,
                secondsTillNextRequest = secondsTillNextRequest,
                nightMode = nightModeFromResponse,
                currentlyNotOperating = currentlyNotOperating,
                scheduledRideInfo = scheduledRideInfo,
                elapsedMillisSinceBootWhenCreated = elapsedMillisSinceBootWhenCreated
            )
        } else {
            // Some fields were absent: the synthetic constructor fills in their defaults from the mask.
            var constructor = cachedConstructor
            if (constructor == null) {
                // The parameter order must match the class constructor: the six properties, then
                // the int mask, then the marker.
                constructor = TaxiRideResponseSuccess::class.java.getDeclaredConstructor(
                    TaxiRide::class.java,
                    Int::class.javaObjectType,
                    String::class.java,
                    Boolean::class.java,
                    String::class.java,
                    Long::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                cachedConstructor = constructor
            }
            constructor.newInstance(
                ride,
                secondsTillNextRequest,
                nightModeFromResponse,
                currentlyNotOperating,
                scheduledRideInfo,
                elapsedMillisSinceBootWhenCreated,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: TaxiRideResponseSuccess?) {
        val value = value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("ride")
        rideAdapter.toJson(writer, value.ride)
        writer.name("next_request_seconds")
        // Nullable values go through adapters that write null, and Moshi's writer then omits the
        // name unless null serialization is turned on.
        nextRequestSecondsAdapter.toJson(writer, value.secondsTillNextRequest)
        writer.name("night_mode")
        nightModeAdapter.toJson(writer, value.nightMode)
        writer.name("currently_not_operating")
        currentlyNotOperatingAdapter.toJson(writer, value.currentlyNotOperating)
        writer.name("scheduled_ride_info")
        nightModeAdapter.toJson(writer, value.scheduledRideInfo)
        writer.name("elapsedMillisSinceBootWhenCreated")
        elapsedMillisAdapter.toJson(writer, value.elapsedMillisSinceBootWhenCreated)
        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilders.buildWithCapacity(45, "GeneratedJsonAdapter(TaxiRideResponseSuccess)")
    }
}
