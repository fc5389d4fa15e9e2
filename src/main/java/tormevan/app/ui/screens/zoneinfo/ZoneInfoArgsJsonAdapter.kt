/*
 * Moshi adapter for ZoneInfoArgs: fromJson gathers fields into locals, skips unknown names and
 * rejects JSON null for the four required fields, then builds the value through the ordinary
 * constructor or, when data was absent, through Kotlin's defaults constructor found by reflection
 * and cached. toJson writes all five fields in declaration order.
 */
package tormevan.app.ui.screens.zoneinfo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ZoneInfoArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ZoneInfoArgs>() {
    /**
     * The when branches in fromJson rely on this order: id 0, type 1, workHours 2, timezone 3,
     * data 4, and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "workHours",
            "timezone", "data")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "id")

    /**
     * Element type is boxed Integer because Java generics cannot hold int; it reads nested arrays
     * such as [[0, 3600], [7200, 10800]].
     */
    private val listOfListOfIntAdapter: JsonAdapter<List<List<Int>>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType)), setOf(),
            "workHours")

    /**
     * Volatile so a constructor stored by one thread is seen by others; two first calls may both
     * look it up and store an equal one.
     */
    @Volatile
    private var constructorRef: Constructor<ZoneInfoArgs>? = null

    /**
     * Typed nullable so a JSON null for data is kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            setOf(), "data")

    override fun fromJson(reader: JsonReader): ZoneInfoArgs {
        var id: String? = null
        var type: String? = null
        var workHours: List<List<Int>>? = null
        var timezone: String? = null
        var data: String? = null
        // Bit 0x10 marks the fifth constructor parameter, data, as still needing its default; -1
        // starts with every bit set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                2 -> {
                    workHours = listOfListOfIntAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("workHours", "workHours", reader)
                }
                3 -> {
                    timezone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timezone",
                            "timezone", reader)
                }
                4 -> {
                    data = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the JSON value is null, since an explicit null still
                    // counts as given.
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when data appeared: -1 and ~0x10 gives ~0x10 (-17), so the ordinary
        // constructor is used; if data was absent mask0 stays -1.
        if (mask0 == 0x10.inv()) {
            return ZoneInfoArgs(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    type = type ?: throw Util.missingProperty("type", "type", reader),
                    workHours = workHours ?: throw Util.missingProperty("workHours", "workHours",
                            reader),
                    timezone = timezone ?: throw Util.missingProperty("timezone", "timezone",
                            reader),
                    data = data
                    )
        } else {
            // The five properties, then the int mask and DefaultConstructorMarker, the shape of
            // Kotlin's synthetic defaults constructor; looked up once, then reused.
            val localConstructor: Constructor<ZoneInfoArgs> = constructorRef ?:
                    ZoneInfoArgs::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, List::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef =
                    it }
            // Required fields are checked while the arguments are built, before the call; with bit
            // 0x10 set Kotlin swaps in data's default, null, and the trailing null fills the
            // marker slot.
            return localConstructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    type ?: throw Util.missingProperty("type", "type", reader),
                    workHours ?: throw Util.missingProperty("workHours", "workHours", reader),
                    timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
                    data,
                    mask0,
                    null
                    )
        }
    }

    /**
     * A null value throws; a null data is handed to nullableStringAdapter, and the writer's
     * serializeNulls setting decides whether it appears.
     */
    override fun toJson(writer: JsonWriter, value_: ZoneInfoArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("workHours")
        listOfListOfIntAdapter.toJson(writer, value_.workHours)
        writer.name("timezone")
        stringAdapter.toJson(writer, value_.timezone)
        writer.name("data")
        nullableStringAdapter.toJson(writer, value_.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ZoneInfoArgs)"
}
