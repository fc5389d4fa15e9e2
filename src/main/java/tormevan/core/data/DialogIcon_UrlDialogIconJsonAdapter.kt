/*
 * Serializes DialogIcon.UrlDialogIcon as a JSON object with the keys type, url, width and height,
 * and parses it back. Parsing fills local variables and clears a mask bit for each defaulted key
 * it sees. It builds the value directly when all three defaulted keys came in; otherwise it goes
 * through the defaults constructor so that absent keys get their declared values. Writing emits
 * every key, type included, in a fixed order.
 */
package tormevan.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DialogIcon_UrlDialogIconJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DialogIcon.UrlDialogIcon>() {
    /**
     * Positions 0 to 3 are the values selectName returns and the when in fromJson branches on.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("type", "url", "width", "height")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "type")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "width")

    @Volatile private var constructorRef: Constructor<DialogIcon.UrlDialogIcon>? = null

    override fun fromJson(reader: JsonReader): DialogIcon.UrlDialogIcon = reader.run {
        var type: String? = null
        var url: String? = null
        var width: Int = 0
        var height: Int = 0
        // Each cleared bit marks a defaulted parameter that was read from the JSON.
        var mask = -1
        beginObject()
        while (hasNext()) {
            // Returns -1 for a key that is not in options; that key is then skipped along with its
            // value, so extra keys are ignored.
            when (selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        this,
                    )

                    mask = mask and 0x00000001.inv()
                }
                // url has no default, so no mask bit is cleared here; its absence is caught after
                // the loop.
                1 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "url",
                    "url",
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

                    // Bit 3 is height; each bit matches the parameter's position in the
                    // constructor.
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
        // ~0xD has bits 0, 2 and 3 cleared. For {"url":"u","height":10} the mask is ~8, so type
        // becomes URL and width becomes 40, while height stays 10.
        if (mask == 0x0000000D.inv()) {

            @Suppress("UNCHECKED_CAST")
            return DialogIcon.UrlDialogIcon(
                type = type as String,
                url = url ?: throw Util.missingProperty("url", "url", reader),
                width = width,
                height = height,
            )
        }
        // The volatile field is read once into a local, so the null check and the later use see
        // the same value.
        val localConstructor: Constructor<DialogIcon.UrlDialogIcon>? = constructorRef
        val constructor: Constructor<DialogIcon.UrlDialogIcon>
        if (localConstructor == null) {
            constructor = DialogIcon.UrlDialogIcon::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)

            constructorRef = constructor
        } else {
            constructor = localConstructor
        }
        // The mask tells the constructor which of the passed placeholders to replace with their
        // defaults.
        return constructor.newInstance(
            type,
            url ?: throw Util.missingProperty("url", "url", reader),
            width,
            height,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: DialogIcon.UrlDialogIcon?): Unit = writer.run {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        beginObject()
        name("type")
        stringAdapter.toJson(writer, value_.type)
        name("url")
        stringAdapter.toJson(writer, value_.url)
        name("width")
        intAdapter.toJson(writer, value_.width)
        name("height")
        intAdapter.toJson(writer, value_.height)
        endObject()
    }

    /**
     * The capacity of 46 covers the 46-character result exactly.
     */
    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("DialogIcon.UrlDialogIcon").append(')')
    }
}
