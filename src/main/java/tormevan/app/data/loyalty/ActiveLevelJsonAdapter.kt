/*
 * Converts ActiveLevel to and from JSON with Moshi. toJson writes all eight keys in a fixed order.
 * fromJson reads keys in any order, skips unknown ones, and notes in a bit mask which optional
 * keys appeared. If all of them appeared, it calls the constructor directly; otherwise it calls
 * Kotlin's synthetic defaults constructor through reflection, which is looked up once and cached
 * in constructorRef.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ActiveLevelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ActiveLevel>() {
    /**
     * Each name's position here is the index selectName returns, so it must match the when
     * branches in fromJson and the mask bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "level_id", "progress", "progress_info", "ends",
        "valid_till", "usage", "join_id", "level_finished_message",
    )

    private val levelIdAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "levelId")
    private val progressAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "progress")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "progressInfo")
    private val joinIdAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "joinId")

    @Volatile
    private var constructorRef: Constructor<ActiveLevel>? = null

    /**
     * Nulls are handed to the writer as they are, so whether a null property appears depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ActiveLevel?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("level_id"); levelIdAdapter.toJson(writer, value.levelId)
        writer.name("progress"); progressAdapter.toJson(writer, value.progress)
        writer.name("progress_info"); stringAdapter.toJson(writer, value.progressInfo)
        writer.name("ends"); stringAdapter.toJson(writer, value.ends)
        writer.name("valid_till"); stringAdapter.toJson(writer, value.validTill)
        writer.name("usage"); stringAdapter.toJson(writer, value.usage)
        writer.name("join_id"); joinIdAdapter.toJson(writer, value.joinId)
        writer.name("level_finished_message"); stringAdapter.toJson(writer, value.levelFinishedMessage)
        writer.endObject()
    }

    @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): ActiveLevel {
        reader.beginObject()
        var levelId: Int? = null
        var progress: Float? = null
        var progressInfo: String? = null
        var ends: String? = null
        var validTill: String? = null
        var usage: String? = null
        var joinId: Int? = null
        var levelFinishedMessage: String? = null
        // Each optional property that was read clears its bit; set bits mean "use the default".
        var mask0 = -1

        while (reader.hasNext()) {
            // selectName returns -1 for a key not in options, and that key and its value are
            // skipped; a repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                // An explicit null fails here with unexpectedNull, while an absent key fails later
                // with missingProperty.
                0 -> levelId = levelIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("levelId", "level_id", reader)
                1 -> { progress = progressAdapter.fromJson(reader); mask0 = mask0 and 0x00000002.inv() }
                2 -> { progressInfo = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000004.inv() }
                3 -> { ends = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000008.inv() }
                4 -> { validTill = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000010.inv() }
                5 -> { usage = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000020.inv() }
                6 -> { joinId = joinIdAdapter.fromJson(reader); mask0 = mask0 and 0x00000040.inv() }
                7 -> { levelFinishedMessage = stringAdapter.fromJson(reader); mask0 = mask0 and 0x00000080.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()

        // All optional properties were present, so no defaults are needed.
        if (mask0 == -255) {
            return ActiveLevel(
                levelId = levelId ?: throw Util.missingProperty("levelId", "level_id", reader),
                progress = progress,
                progressInfo = progressInfo,
                ends = ends,
                validTill = validTill,
                usage = usage,
                joinId = joinId,
                levelFinishedMessage = levelFinishedMessage,
            )
        }
        // The types must list ActiveLevel's constructor parameters in declaration order, then the
        // int mask and the marker, so adding or reordering a property means updating this list and
        // the newInstance arguments.
        val ctor = constructorRef ?: ActiveLevel::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, Float::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // A set bit i in mask0 makes the constructor use the default for parameter i. For example,
        // if only ends is missing, bit 0x08 stays set, so mask0 is -255 plus 8, which is -247, and
        // ends gets its default. Bit 0 is never cleared, but levelId has no default.
        return ctor.newInstance(
            levelId ?: throw Util.missingProperty("levelId", "level_id", reader),
            progress, progressInfo, ends, validTill, usage, joinId, levelFinishedMessage,
            mask0, null,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ActiveLevel)"
}
