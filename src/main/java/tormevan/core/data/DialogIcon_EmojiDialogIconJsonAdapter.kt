/*
 * Reads and writes DialogIcon.EmojiDialogIcon as a JSON object with the keys type, text and
 * font_size. fromJson matches each key by its index in options and records in a bit mask which
 * defaulted parameters it saw. It then calls the plain constructor if all of them were present, or
 * otherwise the defaults constructor with the mask. toJson always writes all three keys, so its
 * output reads back to an equal value.
 */
package tormevan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogIcon_EmojiDialogIconJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DialogIcon.EmojiDialogIcon>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is type, 1 is text and 2 is
     * font_size.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "text", "font_size")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "fontSize")

    /**
     * Looked up on first use and then cached; concurrent first calls may each look it up and store
     * it, which only repeats the work.
     */
    @Volatile private var constructorRef: Constructor<DialogIcon.EmojiDialogIcon>? = null

    override fun fromJson(reader: JsonReader): DialogIcon.EmojiDialogIcon = reader.run {
        var type: String? = null
        var text: String? = null
        // This is only a placeholder: when font_size is absent, bit 2 stays set and the
        // constructor uses 40 instead.
        var fontSize: Int = 0
        // Each cleared bit marks a defaulted parameter that was read from the JSON.
        var mask = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        this,
                    )

                    // Bit 0 is type, bit 1 is text and bit 2 is font_size; bit 1 is never cleared
                    // because text has no default.
                    mask = mask and 0x00000001.inv()
                }
                1 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "text",
                    "text",
                    this,
                )

                2 -> {
                    fontSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fontSize",
                        "font_size",
                        this,
                    )

                    mask = mask and 0x00000004.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // The mask equals this value only when type and font_size were both read. For example,
        // {"text":"a"} leaves the mask at -1 and goes to the defaults constructor, which gives
        // type EMOJI and fontSize 40.
        if (mask == 0x00000005.inv()) {

            // The cast holds because a cleared bit 0 means type was assigned.
            @Suppress("UNCHECKED_CAST")
            return DialogIcon.EmojiDialogIcon(
                type = type as String,
                text = text ?: throw Util.missingProperty("text", "text", reader),
                fontSize = fontSize,
            )
        }
        val localConstructor: Constructor<DialogIcon.EmojiDialogIcon>? = constructorRef
        val constructor: Constructor<DialogIcon.EmojiDialogIcon>
        if (localConstructor == null) {
            constructor = DialogIcon.EmojiDialogIcon::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)

            constructorRef = constructor
        } else {
            constructor = localConstructor
        }
        // A missing text throws here just as on the direct path; the trailing null fills the
        // marker parameter.
        return constructor.newInstance(
            type,
            text ?: throw Util.missingProperty("text", "text", reader),
            fontSize,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DialogIcon.EmojiDialogIcon?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("type")
        stringAdapter.toJson(writer, value_.type)
        name("text")
        stringAdapter.toJson(writer, value_.text)
        name("font_size")
        intAdapter.toJson(writer, value_.fontSize)
        endObject()
    }

    /**
     * The capacity of 48 matches the result length: 21 + 26 + 1 characters.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DialogIcon.EmojiDialogIcon").append(')')
    }
}
