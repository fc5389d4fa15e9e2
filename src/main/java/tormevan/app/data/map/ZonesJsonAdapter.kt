/*
 * Converts between JSON objects and Zones using Moshi. fromJson walks the object's keys once and
 * hands each known key to the matching list or Long adapter. It records in a bitmask which of the
 * six lists appeared. When all six were present the normal constructor is called; otherwise a
 * reflective constructor that takes the mask fills in empty lists for the absent ones. That
 * constructor is looked up once and kept in a volatile field shared by all calls, and toJson
 * writes all seven keys back in a fixed order.
 */
package tormevan.app.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZonesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Zones>() {

    /**
     * selectName returns the position of a name in this list, so each when branch in fromJson is
     * tied to this order, and any reordering here must be mirrored there.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "zones", "speed_limit_zones", "no_parking_zones", "no_go_zones", "bonus_zones",
        "paid_zones", "zone_update_timestamp"
    )

    /**
     * The list type is built with Types because List<ParkZone> erases to a plain List at runtime;
     * the third argument is the property name, which Moshi uses in error messages.
     */
    private val parkingZonesAdapter: JsonAdapter<List<ParkZone>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ParkZone::class.java),
            emptySet(),
            "parkingZones"
        )

    private val speedLimitZonesAdapter: JsonAdapter<List<SpeedLimitZone>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, SpeedLimitZone::class.java),
            emptySet(),
            "speedLimitZones"
        )

    private val noParkingZonesAdapter: JsonAdapter<List<NoParkZone>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NoParkZone::class.java),
            emptySet(),
            "noParkingZones"
        )

    private val noGoZonesAdapter: JsonAdapter<List<NoGoZone>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, NoGoZone::class.java),
            emptySet(),
            "noGoZones"
        )

    private val bonusZonesAdapter: JsonAdapter<List<BonusZone>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, BonusZone::class.java),
            emptySet(),
            "bonusZones"
        )

    private val paidParkingZonesAdapter: JsonAdapter<List<PaidParkingZone>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PaidParkingZone::class.java),
            emptySet(),
            "paidParkingZones"
        )

    private val updateTimestampAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(), "updateTimestamp")

    /**
     * Used only when some list key is missing. Volatile makes a value stored by one thread visible
     * to others; if two threads miss at the same moment, each looks the constructor up and stores
     * it.
     */
    @Volatile
    private var cachedConstructor: Constructor<Zones>? = null

    override fun fromJson(reader: JsonReader): Zones {
        reader.beginObject()

        var parkingZones: List<ParkZone>? = null
        var speedLimitZones: List<SpeedLimitZone>? = null
        var noParkingZones: List<NoParkZone>? = null
        var noGoZones: List<NoGoZone>? = null
        var bonusZones: List<BonusZone>? = null
        var paidParkingZones: List<PaidParkingZone>? = null
        var updateTimestamp: Long? = null
        // Starts with every bit set. Bit n is cleared when the n-th list is read, so a bit still
        // set later tells the constructor to use the default for that parameter.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name must be consumed before its value can be skipped, so unknown keys
                    // are ignored instead of failing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for a list is rejected rather than treated as absent,
                    // because the property is non-null; the mask bit is cleared only after a value
                    // was read.
                    parkingZones = parkingZonesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("parkingZones", "zones", reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    speedLimitZones = speedLimitZonesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("speedLimitZones", "speed_limit_zones", reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    noParkingZones = noParkingZonesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("noParkingZones", "no_parking_zones", reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    noGoZones = noGoZonesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("noGoZones", "no_go_zones", reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    bonusZones = bonusZonesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bonusZones", "bonus_zones", reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    paidParkingZones = paidParkingZonesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paidParkingZones", "paid_zones", reader)
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    // No default exists for this property, so it has no mask bit
                    updateTimestamp = updateTimestampAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updateTimestamp", "zone_update_timestamp", reader)
                }
            }
        }

        reader.endObject()

        // 0xFFFFFFC0 equals -1 with bits 0x01 through 0x20 cleared, so this branch needs no
        // reflection at all.
        if (mask == 0xFFFFFFC0.toInt()) {
            // All list properties were provided
            val ts = updateTimestamp
                ?: throw Util.missingProperty("updateTimestamp", "zone_update_timestamp", reader)
            // The !! casts hold because each cleared bit means the matching variable was assigned.
            return Zones(
                parkingZones = parkingZones!!,
                speedLimitZones = speedLimitZones!!,
                noParkingZones = noParkingZones!!,
                noGoZones = noGoZones!!,
                bonusZones = bonusZones!!,
                paidParkingZones = paidParkingZones!!,
                updateTimestamp = ts
            )
        }

        // Example: JSON with only zones and zone_update_timestamp leaves the mask at 0xFFFFFFFE.
        // Bits 0x02 through 0x20 stay set, so this constructor supplies empty lists for the other
        // five.
        val cached = cachedConstructor ?: Zones::class.java.getDeclaredConstructor(
            List::class.java, // parkingZones
            List::class.java, // speedLimitZones
            List::class.java, // noParkingZones
            List::class.java, // noGoZones
            List::class.java, // bonusZones
            List::class.java, // paidParkingZones
            Long::class.javaPrimitiveType, // updateTimestamp
            Int::class.javaPrimitiveType, // mask
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { cachedConstructor = it }

        // Arguments follow the declared parameter order, then the mask and a null marker. The
        // nulls passed for absent lists are ignored because their bits are set, but a missing
        // timestamp still fails here.
        return cached.newInstance(
            parkingZones,
            speedLimitZones,
            noParkingZones,
            noGoZones,
            bonusZones,
            paidParkingZones,
            updateTimestamp
                ?: throw Util.missingProperty("updateTimestamp", "zone_update_timestamp", reader),
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Zones?) {
        // Null is refused here rather than written as JSON null; wrapping with nullSafe() handles
        // null before this method runs.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every list is written, so output read back by fromJson takes the all-present path.
        writer.beginObject()
        writer.name("zones")
        parkingZonesAdapter.toJson(writer, value.parkingZones)
        writer.name("speed_limit_zones")
        speedLimitZonesAdapter.toJson(writer, value.speedLimitZones)
        writer.name("no_parking_zones")
        noParkingZonesAdapter.toJson(writer, value.noParkingZones)
        writer.name("no_go_zones")
        noGoZonesAdapter.toJson(writer, value.noGoZones)
        writer.name("bonus_zones")
        bonusZonesAdapter.toJson(writer, value.bonusZones)
        writer.name("paid_zones")
        paidParkingZonesAdapter.toJson(writer, value.paidParkingZones)
        writer.name("zone_update_timestamp")
        updateTimestampAdapter.toJson(writer, value.updateTimestamp)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Zones)"
}
