/*
 * Converts RentZonesResponse to and from JSON through Moshi, with one list adapter per zone type,
 * each built at construction from the Moshi instance. fromJson stores each of the six known keys
 * in a local variable and records in a bit mask which ones were read. When all six are present it
 * calls the constructor directly; otherwise it calls a reflective defaults constructor, looked up
 * once and cached, which turns each missing list into its empty default. toJson writes all six
 * keys in a fixed order.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.app.data.map.BonusZone
import tormevan.app.data.map.NoGoZone
import tormevan.app.data.map.NoParkZone
import tormevan.app.data.map.PaidParkingZone
import tormevan.app.data.map.SpeedLimitZone

class RentZonesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RentZonesResponse>() {
    @Volatile
    private var constructorRef: Constructor<RentZonesResponse>? = null
    /**
     * selectName yields an index into this list, or -1, so the order must match the branch numbers
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("zones", "speed_limit_zones", "no_parking_zones", "no_go_zones", "bonus_zones", "paid_zones")
    /**
     * Element conversion is delegated to whatever adapter Moshi supplies for RentZone.
     */
    private val zonesAdapter: JsonAdapter<List<RentZone>> = moshi.adapter<List<RentZone>>(Types.newParameterizedType(List::class.java, RentZone::class.java), emptySet(), "zones")
    private val speedLimitZonesAdapter: JsonAdapter<List<SpeedLimitZone>> = moshi.adapter<List<SpeedLimitZone>>(Types.newParameterizedType(List::class.java, SpeedLimitZone::class.java), emptySet(), "speedLimitZones")
    private val noParkingZonesAdapter: JsonAdapter<List<NoParkZone>> = moshi.adapter<List<NoParkZone>>(Types.newParameterizedType(List::class.java, NoParkZone::class.java), emptySet(), "noParkingZones")
    private val noGoZonesAdapter: JsonAdapter<List<NoGoZone>> = moshi.adapter<List<NoGoZone>>(Types.newParameterizedType(List::class.java, NoGoZone::class.java), emptySet(), "noGoZones")
    private val bonusZonesAdapter: JsonAdapter<List<BonusZone>> = moshi.adapter<List<BonusZone>>(Types.newParameterizedType(List::class.java, BonusZone::class.java), emptySet(), "bonusZones")
    private val paidParkingZonesAdapter: JsonAdapter<List<PaidParkingZone>> = moshi.adapter<List<PaidParkingZone>>(Types.newParameterizedType(List::class.java, PaidParkingZone::class.java), emptySet(), "paidParkingZones")
    /**
     * The capacity of 39 is the exact length of GeneratedJsonAdapter(RentZonesResponse): 21 + 17 +
     * 1 characters.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter("); append("RentZonesResponse"); append(')') }

    /**
     * Consumes one JSON object. A key present with a JSON null throws unexpectedNull instead of
     * defaulting to an empty list, and a repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): RentZonesResponse {
        reader.beginObject()
        // Each property clears its bit here once it has been read.
        var mask0 = -1
        var zones: List<RentZone>? = null
        var speedLimitZones: List<SpeedLimitZone>? = null
        var noParkingZones: List<NoParkZone>? = null
        var noGoZones: List<NoGoZone>? = null
        var bonusZones: List<BonusZone>? = null
        var paidParkingZones: List<PaidParkingZone>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    zones = zonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("zones", "zones", reader)
                    // Bits 0x1 through 0x20 follow the six constructor parameters in declaration
                    // order.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    speedLimitZones = speedLimitZonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speedLimitZones", "speed_limit_zones", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    noParkingZones = noParkingZonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noParkingZones", "no_parking_zones", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    noGoZones = noGoZonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("noGoZones", "no_go_zones", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    bonusZones = bonusZonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bonusZones", "bonus_zones", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    paidParkingZones = paidParkingZonesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("paidParkingZones", "paid_zones", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                -1 -> {
                    // Unknown keys are consumed without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -64 is -1 with the six low bits cleared (-1 - 63), meaning every list was read, so the
        // casts below cannot fail. An empty object {} leaves mask0 at -1, so all six lists take
        // their defaults.
        if (mask0 == -64) {
            return RentZonesResponse(
                zones = zones as List<RentZone>,
                speedLimitZones = speedLimitZones as List<SpeedLimitZone>,
                noParkingZones = noParkingZones as List<NoParkZone>,
                noGoZones = noGoZones as List<NoGoZone>,
                bonusZones = bonusZones as List<BonusZone>,
                paidParkingZones = paidParkingZones as List<PaidParkingZone>,
            )
        } else {
            // Missing properties go through the synthetic defaults constructor.
            val localConstructor: Constructor<RentZonesResponse> = this.constructorRef ?: RentZonesResponse::class.java.getDeclaredConstructor(
                List::class.java, List::class.java, List::class.java, List::class.java, List::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Missing lists are passed as null with their bits still set, and the constructor
            // swaps in emptyList(). With only "zones" read, mask0 is -2 and the other five lists
            // come back empty.
            return localConstructor.newInstance(
                zones,
                speedLimitZones,
                noParkingZones,
                noGoZones,
                bonusZones,
                paidParkingZones,
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws. Empty lists are still written as empty arrays, so every key appears in
     * the output.
     */
    override fun toJson(writer: JsonWriter, value: RentZonesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("zones")
        zonesAdapter.toJson(writer, value.zones)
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
        writer.endObject()
    }
}
