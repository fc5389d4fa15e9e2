/*
 * Converts PaidParkingZone to and from JSON for Moshi, which locates it by name via the @JsonClass
 * marker on PaidParkingZone. fromJson routes each key by its options index to a delegate adapter
 * and clears a mask bit whenever one of the four defaulted properties (priority, fee, work_hours,
 * parking_limits) is read. A fully cleared set of those bits allows the plain constructor;
 * otherwise a cached default-argument constructor fills the gaps. toJson writes all nine keys in
 * table order.
 */
package tormevan.app.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import tormevan.core.data.map.Area
import java.lang.reflect.Constructor

/**
 * PaidParkingZone 的 JSON 适配器
 */
class PaidParkingZoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaidParkingZone>() {

    @Volatile
    private var constructorRef: Constructor<PaidParkingZone>? = null

    /**
     * Positions 0 to 8 are the selectName results handled below and the mask bit numbers for
     * defaulted properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "area",
        "color",
        "priority",
        "vehicle_types",
        "fee",
        "work_hours",
        "timezone",
        "parking_limits"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(), "area")
    /**
     * Shared by color and fee, both nullable, so neither branch checks for null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")
    private val vehicleTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes"
    )
    private val workHoursAdapter: JsonAdapter<List<List<Int>>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Int::class.javaObjectType)),
        emptySet(),
        "workHours"
    )
    private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timezone")
    private val parkingLimitsAdapter: JsonAdapter<List<ParkingLimit>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ParkingLimit::class.java), emptySet(), "parkingLimits"
    )

    /**
     * Absent required keys (id, area, vehicle_types, timezone) throw missingProperty after
     * endObject; a JSON null for a non-nullable key throws unexpectedNull at once.
     */
    override fun fromJson(reader: JsonReader): PaidParkingZone {
        var id: Int? = null
        var area: Area? = null
        var color: String? = null
        // Filler only: when priority is absent, bit 3 stays set and default 4 replaces this 0.
        var priority: Int = 0
        var vehicleTypes: List<String>? = null
        var fee: String? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        var parkingLimits: List<ParkingLimit>? = null
        // A cleared bit marks a property with a default value that was present in the JSON
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> area = areaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area", reader)
                2 -> color = stringAdapter.fromJson(reader)
                3 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                    mask = mask and 0x8.inv()
                }
                4 -> vehicleTypes = vehicleTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
                5 -> {
                    fee = stringAdapter.fromJson(reader)
                    // fee defaults to null, yet reading it still clears bit 5 so the JSON value,
                    // even null, is passed as given.
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workHours", "work_hours", reader)
                    // Bit 6 is workHours; bit 7 (timezone) is never cleared because timezone has
                    // no default.
                    mask = mask and 0x40.inv()
                }
                7 -> timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                8 -> {
                    parkingLimits = parkingLimitsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parkingLimits", "parking_limits", reader)
                    // Bit 8 marks parkingLimits, the ninth parameter.
                    mask = mask and 0x100.inv()
                }
                -1 -> {
                    // Unknown keys are skipped with their values so the loop stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -361 = -1 - 8 - 32 - 64 - 256: priority, fee, work_hours and parking_limits were all
        // read.
        if (mask == -361) {
            // Both casts hold because bits 6 and 8 are cleared only after non-null reads.
            return PaidParkingZone(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                area = area ?: throw Util.missingProperty("area", "area", reader),
                color = color,
                priority = priority,
                vehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
                fee = fee,
                workHours = workHours as List<List<Int>>,
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                parkingLimits = parkingLimits as List<ParkingLimit>
            )
        } else {
            // Some defaults are needed, so go through the constructor that fills them in
            val localConstructor: Constructor<PaidParkingZone> = this.constructorRef
                ?: PaidParkingZone::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Area::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Nine properties, then the mask, then a null marker; e.g. JSON with priority and fee
            // only leaves mask -41, so bits 6 and 8 make workHours and parkingLimits empty lists.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                area ?: throw Util.missingProperty("area", "area", reader),
                color,
                priority,
                vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
                fee,
                workHours,
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                parkingLimits,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws unless this adapter is wrapped with nullSafe(); each property, fee and
     * color included when null, goes to its delegate.
     */
    override fun toJson(writer: JsonWriter, value: PaidParkingZone?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id").let { intAdapter.toJson(writer, value.id) }
        writer.name("area").let { areaAdapter.toJson(writer, value.area) }
        writer.name("color").let { stringAdapter.toJson(writer, value.color) }
        writer.name("priority").let { intAdapter.toJson(writer, value.priority) }
        writer.name("vehicle_types").let { vehicleTypesAdapter.toJson(writer, value.vehicleTypes) }
        writer.name("fee").let { stringAdapter.toJson(writer, value.fee) }
        writer.name("work_hours").let { workHoursAdapter.toJson(writer, value.workHours) }
        writer.name("timezone").let { timezoneAdapter.toJson(writer, value.timezone) }
        writer.name("parking_limits").let { parkingLimitsAdapter.toJson(writer, value.parkingLimits) }
        writer.endObject()
    }

    /**
     * Capacity 37 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(PaidParkingZone)") }
}
