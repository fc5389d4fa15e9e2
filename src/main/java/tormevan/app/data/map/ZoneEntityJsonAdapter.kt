/*
 * Converts ZoneEntity to and from a JSON object with Moshi. One typed sub-adapter is resolved per
 * property type when the adapter is built. fromJson reads the fields in any order and fails on a
 * null or missing required property. It tracks in a bitmask which defaulted properties were seen,
 * to choose between the plain constructor and Kotlin's synthetic default-argument constructor,
 * looked up once by reflection and cached. toJson writes the properties back in declaration order.
 */
package tormevan.app.data.map

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import tormevan.core.data.map.Area
import tormevan.core.data.map.ZoneBadge

class ZoneEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ZoneEntity>() {
    /**
     * Caches the reflective default-argument constructor after its first use. Volatile makes a
     * stored value visible to other threads. Two threads racing may each look it up, but either
     * finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ZoneEntity>? = null

    /**
     * The position of each name here is the number selectName returns, so this order must match
     * the branch numbers in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "primaryKey", "id", "type", "area", "color", "priority", "vehicleTypes",
        "workHours", "timezone", "badge", "data", "parkingLimits", "controlFlow", "timezoneInfo", "returnZoneIds"
    )

    /**
     * Shared by every non-null String property: primaryKey, type, timezone and controlFlow. The
     * third argument names the field for Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "primaryKey")

    /**
     * Used for id and priority. A JSON null yields null, which fromJson turns into an error.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "id")

    private val areaAdapter: JsonAdapter<Area> =
        moshi.adapter(Area::class.java, emptySet(), "area")

    /**
     * The same String adapter as above but typed as nullable. It is used for color, data and
     * timezoneInfo, where null is kept.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "color")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes")

    /**
     * The element type uses the boxed Integer because generic lists cannot hold primitive ints.
     */
    private val listOfListOfIntAdapter: JsonAdapter<List<List<Int>>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(List::class.java, Int::class.javaObjectType)
            ),
            emptySet(),
            "workHours"
        )

    private val nullableZoneBadgeAdapter: JsonAdapter<ZoneBadge?> =
        moshi.adapter(ZoneBadge::class.java, emptySet(), "badge")

    private val nullableListOfParkingLimitAdapter: JsonAdapter<List<ParkingLimit>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParkingLimit::class.java), emptySet(), "parkingLimits")

    /**
     * Reads returnZoneIds, and also uses the boxed Integer as its element type.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "returnZoneIds")

    /**
     * Gives a fixed label so the adapter is recognizable in logs and Moshi error messages.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(ZoneEntity)")
    }

    override fun fromJson(reader: JsonReader): ZoneEntity {
        reader.beginObject()
        // All bits start set. Each property with a default clears the bit at its constructor
        // position when it is read, so any bit still set means "apply the default".
        var mask0 = -1
        var id: Int? = null
        var primaryKey: String? = null
        var priority: Int? = null
        var type: String? = null
        var area: Area? = null
        var color: String? = null
        var vehicleTypes: List<String>? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        var badge: ZoneBadge? = null
        var data: String? = null
        var parkingLimits: List<ParkingLimit>? = null
        var controlFlow: String? = null
        var timezoneInfo: String? = null
        var returnZoneIds: List<Int>? = null
        while (reader.hasNext()) {
            // selectName matches the next name against options and returns its index, or -1 for a
            // name not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra JSON fields
                    // are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present but null value for a non-null property fails right away, with the JSON
                // path in the message.
                0 -> primaryKey = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("primaryKey", "primaryKey", reader)
                1 -> id = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                2 -> type = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("type", "type", reader)
                3 -> area = areaAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("area", "area", reader)
                // color is nullable but has no default, so it has no mask bit. An absent color
                // simply stays null.
                4 -> color = nullableStringAdapter.fromJson(reader)
                5 -> priority = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("priority", "priority", reader)
                6 -> vehicleTypes = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("vehicleTypes", "vehicleTypes", reader)
                7 -> workHours = listOfListOfIntAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("workHours", "workHours", reader)
                8 -> timezone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                // badge is parameter 9, so it clears bit 9 (0x200). An explicit JSON null still
                // clears the bit, so null is used instead of the default.
                9 -> {
                    badge = nullableZoneBadgeAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    parkingLimits = nullableListOfParkingLimitAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                // controlFlow is required and has no default, so, unlike its neighbours, it clears
                // no bit.
                12 -> controlFlow = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                13 -> {
                    timezoneInfo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    returnZoneIds = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
            }
        }
        reader.endObject()
        // Every property with a default value was present in the JSON
        if (mask0 == -28161) {
            // Required properties missing from the JSON raise missingProperty here rather than a
            // Kotlin null error.
            return ZoneEntity(
                primaryKey = primaryKey ?: throw Util.missingProperty("primaryKey", "primaryKey", reader),
                id = id ?: throw Util.missingProperty("id", "id", reader),
                type = type ?: throw Util.missingProperty("type", "type", reader),
                area = area ?: throw Util.missingProperty("area", "area", reader),
                color = color,
                priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
                vehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicleTypes", reader),
                workHours = workHours ?: throw Util.missingProperty("workHours", "workHours", reader),
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                badge = badge,
                data = data,
                parkingLimits = parkingLimits,
                controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                timezoneInfo = timezoneInfo,
                returnZoneIds = returnZoneIds
            )
        } else {
            // Some defaults are needed: use the synthetic constructor that takes the mask
            val localConstructor: Constructor<ZoneEntity> = this.constructorRef
                ?: ZoneEntity::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Area::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    ZoneBadge::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing mask tells the synthetic constructor which defaults to apply, and null
            // fills the marker parameter. For example, JSON without badge and data leaves bits 9
            // and 10 set, so those two take their declared defaults.
            return localConstructor.newInstance(
                primaryKey ?: throw Util.missingProperty("primaryKey", "primaryKey", reader),
                id ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                area ?: throw Util.missingProperty("area", "area", reader),
                color,
                priority ?: throw Util.missingProperty("priority", "priority", reader),
                vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicleTypes", reader),
                workHours ?: throw Util.missingProperty("workHours", "workHours", reader),
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                badge,
                data,
                parkingLimits,
                controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                timezoneInfo,
                returnZoneIds,
                mask0,
                null
            )
        }
    }

    /**
     * Writes all fifteen names in declaration order. Whether a null property shows up as null or
     * is dropped depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ZoneEntity?) {
        // This adapter accepts no null root value. A nullable ZoneEntity must go through a
        // nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryKey")
        stringAdapter.toJson(writer, value_.primaryKey)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("area")
        areaAdapter.toJson(writer, value_.area)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("priority")
        intAdapter.toJson(writer, value_.priority)
        writer.name("vehicleTypes")
        listOfStringAdapter.toJson(writer, value_.vehicleTypes)
        writer.name("workHours")
        listOfListOfIntAdapter.toJson(writer, value_.workHours)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("badge")
        nullableZoneBadgeAdapter.toJson(writer, value_.badge)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.name("parkingLimits")
        nullableListOfParkingLimitAdapter.toJson(writer, value_.parkingLimits)
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value_.controlFlow)
        writer.name("timezoneInfo")
        nullableStringAdapter.toJson(writer, value_.timezoneInfo)
        writer.name("returnZoneIds")
        nullableListOfIntAdapter.toJson(writer, value_.returnZoneIds)
        writer.endObject()
    }
}
