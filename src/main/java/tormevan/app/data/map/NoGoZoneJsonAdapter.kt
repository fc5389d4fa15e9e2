/*
 * Converts NoGoZone to and from JSON with Moshi, which finds this adapter by name because NoGoZone
 * is marked @JsonClass(generateAdapter = true). fromJson matches each key against a fixed options
 * table, decodes the value with a delegate adapter and records in a bit mask which defaulted
 * properties appeared. That mask then picks either the plain constructor or a cached
 * default-argument constructor. toJson writes all seven keys in table order.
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
 * NoGoZone 的 JSON 适配器
 */
class NoGoZoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoGoZone>() {

    @Volatile
    private var constructorRef: Constructor<NoGoZone>? = null

    /**
     * Each name's position is the index selectName returns, so reordering it would shift both the
     * when branches and the mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "area",
        "color",
        "priority",
        "vehicle_types",
        "work_hours",
        "timezone"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")
    private val areaAdapter: JsonAdapter<Area> = moshi.adapter(Area::class.java, emptySet(), "area")
    /**
     * Used here only for color, the one property whose branch accepts an explicit JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")
    private val vehicleTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes"
    )
    /**
     * The inner element type is boxed Integer because a generic list element cannot be primitive
     * int.
     */
    private val workHoursAdapter: JsonAdapter<List<List<Int>>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Int::class.javaObjectType)),
        emptySet(),
        "workHours"
    )
    private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timezone")

    /**
     * Missing required keys (id, area, vehicle_types, timezone) raise missingProperty after the
     * object ends; a JSON null for any non-nullable key raises unexpectedNull at once.
     */
    override fun fromJson(reader: JsonReader): NoGoZone {
        var id: Int? = null
        var area: Area? = null
        var color: String? = null
        // The placeholder 0 never survives: if priority is absent, bit 3 stays set and the
        // declared default replaces it.
        var priority: Int = 0
        var vehicleTypes: List<String>? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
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
                    workHours = workHoursAdapter.fromJson(reader) ?: throw Util.unexpectedNull("workHours", "work_hours", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone", "timezone", reader)
                -1 -> {
                    // An unknown key is skipped name and value together, so the next hasNext sees
                    // the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -41 is -1 with 0x8 and 0x20 cleared (-1 - 8 - 32), meaning both priority and work_hours
        // were read and no default is needed.
        if (mask == -41) {
            // The cast holds because bit 5 is cleared only after a non-null work_hours read.
            return NoGoZone(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                area = area ?: throw Util.missingProperty("area", "area", reader),
                color = color,
                priority = priority,
                vehicleTypes = vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
                workHours = workHours as List<List<Int>>,
                timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader)
            )
        } else {
            // Some defaults are needed, so go through the constructor that fills them in
            val localConstructor: Constructor<NoGoZone> = this.constructorRef
                ?: NoGoZone::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Area::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Each set mask bit makes the constructor use the declared default for that parameter
            // index; e.g. JSON with work_hours but no priority gives mask -33, so priority becomes
            // 6. The trailing null fills the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty("id", "id", reader),
                area ?: throw Util.missingProperty("area", "area", reader),
                color,
                priority,
                vehicleTypes ?: throw Util.missingProperty("vehicleTypes", "vehicle_types", reader),
                workHours,
                timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                mask,
                null
            )
        }
    }

    /**
     * A null value throws unless this adapter is wrapped with nullSafe(); every property, color
     * included when null, is handed to its delegate.
     */
    override fun toJson(writer: JsonWriter, value: NoGoZone?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id").let { intAdapter.toJson(writer, value.id) }
        writer.name("area").let { areaAdapter.toJson(writer, value.area) }
        writer.name("color").let { stringAdapter.toJson(writer, value.color) }
        writer.name("priority").let { intAdapter.toJson(writer, value.priority) }
        writer.name("vehicle_types").let { vehicleTypesAdapter.toJson(writer, value.vehicleTypes) }
        writer.name("work_hours").let { workHoursAdapter.toJson(writer, value.workHours) }
        writer.name("timezone").let { timezoneAdapter.toJson(writer, value.timezone) }
        writer.endObject()
    }

    /**
     * Capacity 30 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(NoGoZone)") }
}
