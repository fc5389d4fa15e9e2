/*
 * Converts RentZone objects to and from JSON through Moshi, using one delegate adapter per
 * property type, each taken from the Moshi instance at construction. fromJson reads the object
 * once, storing each known key in a local variable and skipping unknown keys. It then calls the
 * RentZone constructor directly, or, when priority or work_hours was absent, a reflective
 * constructor that applies their defaults. The only mutable state is that cached constructor,
 * which is filled by the first read that needs it.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

class RentZoneJsonAdapter(moshi: Moshi) : JsonAdapter<RentZone>() {
    @Volatile
    private var constructorRef: Constructor<RentZone>? = null
    /**
     * selectName returns the position of the matched key in this list, or -1 for an unknown key,
     * so this order must match the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "area", "color", "badge", "priority", "return_zones_ids", "work_hours", "timezone", "vehicle_types", "timezone_info")
    /**
     * Shared by id and priority, just as stringAdapter serves color, timezone and timezone_info.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "id")
    private val areaAdapter: JsonAdapter<Area> = moshi.adapter<Area>(Area::class.java, emptySet(), "area")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "color")
    private val badgeAdapter: JsonAdapter<ZoneBadge> = moshi.adapter<ZoneBadge>(ZoneBadge::class.java, emptySet(), "badge")
    private val returnZoneIdsAdapter: JsonAdapter<List<Int>> = moshi.adapter<List<Int>>(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "returnZoneIds")
    private val workHoursAdapter: JsonAdapter<List<List<Int>>> = moshi.adapter<List<List<Int>>>(Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), emptySet(), "workHours")
    private val vehicleTypesAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes")
    /**
     * The capacity of 30 is the exact length of GeneratedJsonAdapter(RentZone): 21 + 8 + 1
     * characters.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter("); append("RentZone"); append(')') }

    /**
     * Expects the reader to be at a JSON object and consumes it through its closing brace. A key
     * present with a JSON null throws unexpectedNull for every property, including the defaulted
     * ones, so null never falls back to a default. A repeated key overwrites the earlier value,
     * and absent required keys are reported only after the whole object is read.
     */
    override fun fromJson(reader: JsonReader): RentZone {
        reader.beginObject()
        // Each property with a default value clears its bit here once it has been read.
        var mask0 = -1
        var id: Int? = null
        var area: Area? = null
        var color: String? = null
        var badge: ZoneBadge? = null
        var priority: Int = 0
        var returnZoneIds: List<Int>? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        var vehicleTypes: List<String>? = null
        var timezoneInfo: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> area = areaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("area", "area", reader)
                2 -> color = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("color", "color", reader)
                3 -> badge = badgeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("badge", "badge", reader)
                4 -> {
                    priority = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("priority", "priority", reader)
                    // Bit 4 matches priority's position as the fifth constructor parameter, and
                    // the defaults constructor treats a set bit n as "use the default for
                    // parameter n".
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> returnZoneIds = returnZoneIdsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnZoneIds", "return_zones_ids", reader)
                6 -> {
                    workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workHours", "work_hours", reader)
                    // Bit 6 matches workHours as the seventh parameter.
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                8 -> vehicleTypes = vehicleTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleTypes", "vehicle_types", reader)
                9 -> timezoneInfo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezoneInfo", "timezone_info", reader)
                -1 -> {
                    // Skipping both the name and the value keeps the loop aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -81 is -1 with 0x10 and 0x40 cleared (-1 - 16 - 64), so both defaulted keys were read,
        // and the workHours cast cannot fail. A payload with priority but no work_hours leaves -17
        // and takes the reflective branch.
        if (mask0 == -81) {
            return RentZone(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                area = area ?: throw Util.missingProperty("area", "area", reader),
                color = color ?: throw Util.missingProperty("color", "color", reader),
                badge = badge ?: throw Util.missingProperty("badge", "badge", reader),
                priority = priority,
                returnZoneIds = returnZoneIds ?: throw Util.missingProperty("returnZoneIds", "return_zones_ids", reader),
                workHours = workHours as List<List<Int>>,
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                vehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
                timezoneInfo = timezoneInfo ?: throw Util.missingProperty("timezoneInfo", "timezone_info", reader),
            )
        } else {
            // Missing properties with defaults go through the synthetic defaults constructor.
            val localConstructor: Constructor<RentZone> = this.constructorRef ?: RentZone::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType, Area::class.java, String::class.java, ZoneBadge::class.java,
                Int::class.javaPrimitiveType, List::class.java, List::class.java, String::class.java,
                List::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
            // Passes the ten properties, then mask0, then null for the marker parameter. The
            // placeholders 0 and null for unread priority and workHours are replaced by the
            // constructor's defaults.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                area ?: throw Util.missingProperty("area", "area", reader),
                color ?: throw Util.missingProperty("color", "color", reader),
                badge ?: throw Util.missingProperty("badge", "badge", reader),
                priority,
                returnZoneIds ?: throw Util.missingProperty("returnZoneIds", "return_zones_ids", reader),
                workHours,
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
                timezoneInfo ?: throw Util.missingProperty("timezoneInfo", "timezone_info", reader),
                mask0,
                null,
            )
        }
    }

    /**
     * A null value throws instead of writing JSON null. All ten keys are always written, so output
     * read back never needs the defaults.
     */
    override fun toJson(writer: JsonWriter, value: RentZone?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("area")
        areaAdapter.toJson(writer, value.area)
        writer.name("color")
        stringAdapter.toJson(writer, value.color)
        writer.name("badge")
        badgeAdapter.toJson(writer, value.badge)
        writer.name("priority")
        intAdapter.toJson(writer, value.priority)
        writer.name("return_zones_ids")
        returnZoneIdsAdapter.toJson(writer, value.returnZoneIds)
        writer.name("work_hours")
        workHoursAdapter.toJson(writer, value.workHours)
        writer.name("timezone")
        stringAdapter.toJson(writer, value.timezone)
        writer.name("vehicle_types")
        vehicleTypesAdapter.toJson(writer, value.vehicleTypes)
        writer.name("timezone_info")
        stringAdapter.toJson(writer, value.timezoneInfo)
        writer.endObject()
    }
}
