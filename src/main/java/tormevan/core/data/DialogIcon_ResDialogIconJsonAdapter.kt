/*
 * Converts DialogIcon.ResDialogIcon to and from a JSON object with the keys type, res_id, width
 * and height. fromJson reads keys in any order, skips unknown ones, and throws on a null value or
 * a missing res_id. It tracks which defaulted fields were read in a mask, and the mask chooses
 * between the plain constructor and the defaults constructor. toJson writes all four keys in a
 * fixed order.
 */
package tormevan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogIcon_ResDialogIconJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DialogIcon.ResDialogIcon>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "res_id", "width", "height")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "resId")

    @Volatile private var constructorRef: Constructor<DialogIcon.ResDialogIcon>? = null

    override fun fromJson(reader: JsonReader): DialogIcon.ResDialogIcon = reader.run {
        var type: String? = null
        // This is nullable so that an absent res_id can be told apart from a zero that was read.
        var resId: Int? = null
        var width: Int = 0
        var height: Int = 0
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

                    // Bits 0, 2 and 3 track type, width and height; bit 1, for res_id, is left set
                    // because res_id has no default.
                    mask = mask and 0x00000001.inv()
                }
                1 -> resId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "resId",
                    "res_id",
                    this,
                )

                2 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "width",
                        "width",
                        this,
                    )

                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "height",
                        "height",
                        this,
                    )

                    mask = mask and 0x00000008.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // This matches only when type, width and height were all read. For {"res_id":5,"width":24}
        // the mask is ~4, so the defaults constructor runs with type null and height 0, and it
        // fills in RES and 40 because bits 0 and 3 are still set.
        if (mask == 0x0000000D.inv()) {

            @Suppress("UNCHECKED_CAST")
            return DialogIcon.ResDialogIcon(
                type = type as String,
                resId = resId ?: throw Util.missingProperty("resId", "res_id", reader),
                width = width,
                height = height,
            )
        }
        val localConstructor: Constructor<DialogIcon.ResDialogIcon>? = constructorRef
        val constructor: Constructor<DialogIcon.ResDialogIcon>
        if (localConstructor == null) {
            // The defaults constructor takes the four fields, then the Int mask, then a marker
            // that is passed as null.
            constructor = DialogIcon.ResDialogIcon::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)

            constructorRef = constructor
        } else {
            constructor = localConstructor
        }
        return constructor.newInstance(
            type,
            resId ?: throw Util.missingProperty("resId", "res_id", reader),
            width,
            height,
            mask,
            null
        )
    }

    /**
     * Throws on null rather than writing JSON null; callers that need null have to use nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: DialogIcon.ResDialogIcon?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("type")
        stringAdapter.toJson(writer, value_.type)
        name("res_id")
        intAdapter.toJson(writer, value_.resId)
        name("width")
        intAdapter.toJson(writer, value_.width)
        name("height")
        intAdapter.toJson(writer, value_.height)
        endObject()
    }

    /**
     * The capacity of 46 equals the result length: 21 characters for the prefix, 24 for the class
     * name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DialogIcon.ResDialogIcon").append(')')
    }
}
