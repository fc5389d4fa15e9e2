/*
 * Reads and writes NoParkZone as JSON for Moshi, which finds it by name through the @JsonClass
 * marker on NoParkZone. Each key read is routed by its index in the options table to a delegate
 * adapter. Reading priority or work_hours clears that property's bit in a mask. The final mask
 * decides whether the ordinary constructor is enough or the reflective default-argument
 * constructor must fill gaps. Writing emits the seven keys in the same order they are matched.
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
 * NoParkZone 的 JSON 适配器
 */
class NoParkZoneJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NoParkZone>() {

    @Volatile
    private var constructorRef: Constructor<NoParkZone>? = null

    /**
     * The index of each name here drives the when branches below and equals the mask bit cleared
     * for defaulted properties.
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
     * Decodes only color in this adapter; its branch has no null check, so an explicit null is
     * kept.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "color")
    private val vehicleTypesAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "vehicleTypes"
    )
    /**
     * List<List<Integer>> is built with boxed Integer, as generic type arguments cannot be
     * primitive.
     */
    private val workHoursAdapter: JsonAdapter<List<List<Int>>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Types.newParameterizedType(List::class.java, Int::class.javaObjectType)),
        emptySet(),
        "workHours"
    )
    private val timezoneAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "timezone")

    /**
     * An absent required key (id, area, vehicle_types, timezone) throws missingProperty once the
     * object is closed; an explicit null on any non-nullable key throws unexpectedNull
     * immediately.
     */
    override fun fromJson(reader: JsonReader): NoParkZone {
        var id: Int? = null
        var area: Area? = null
        var color: String? = null
        // Holds 0 only as a filler; when priority was not read, bit 3 remains set and default 5 is
        // used instead.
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
                    // Both the name and its value are consumed so an unrecognised key does not
                    // desynchronise the reader.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // -41 equals -1 minus 8 (bit 3, priority) minus 32 (bit 5, workHours): both defaulted
        // properties came from JSON.
        if (mask == -41) {
            // workHours cannot be null here, since bit 5 is cleared only after a non-null read.
            return NoParkZone(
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
            val localConstructor: Constructor<NoParkZone> = this.constructorRef
                ?: NoParkZone::class.java.getDeclaredConstructor(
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
            // The constructor takes the seven properties, then the mask, then a marker passed as
            // null; e.g. JSON with priority but no work_hours leaves mask -9, so bit 5 makes
            // workHours an empty list.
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
     * Throws on a null value unless wrapped with nullSafe(); otherwise hands each property, in
     * options order, to its delegate adapter.
     */
    override fun toJson(writer: JsonWriter, value: NoParkZone?) {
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
     * Capacity 32 matches the length of the fixed adapter name.
     */
    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(NoParkZone)") }
}
