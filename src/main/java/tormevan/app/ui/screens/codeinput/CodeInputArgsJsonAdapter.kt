/*
 * Converts CodeInputArgs to and from a JSON object with one boolean field. fromJson matches names
 * through the options table and clears a bit in mask0 for each field it reads. It then calls the
 * plain constructor when the field was present. Otherwise it calls the synthetic defaults
 * constructor with the mask, so the absent field keeps its Kotlin default. The reflected
 * constructor is looked up on first need and cached in constructorRef.
 */
package tormevan.app.ui.screens.codeinput

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CodeInputArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CodeInputArgs>() {
    @Volatile
    private var constructorRef: Constructor<CodeInputArgs>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("isFromScanButton")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isFromScanButton")

    override fun fromJson(reader: JsonReader): CodeInputArgs {
        var isFromScanButton: Boolean? = false
        // Every bit starts set, and bit 0 cleared means isFromScanButton was read. With the field
        // present, mask0 becomes 0xfffffffe, which is -2.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // isFromScanButton
                    isFromScanButton = booleanAdapter.fromJson(reader) ?: throw
                            // A JSON null for the field throws here rather than falling back to
                            // the default.
                            Util.unexpectedNull("isFromScanButton", "isFromScanButton", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return if (mask0 == 0xfffffffe.toInt()) {
            CodeInputArgs(
                isFromScanButton = isFromScanButton!!
            )
        } else {
            // This branch runs when the field was absent and mask0 stayed -1. The defaults
            // constructor treats set bits as parameters to default, so the false passed for
            // isFromScanButton is replaced by the default.
            val localConstructor: Constructor<CodeInputArgs> = this.constructorRef
                ?: CodeInputArgs::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                isFromScanButton,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CodeInputArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isFromScanButton")
        booleanAdapter.toJson(writer, value_.isFromScanButton)

        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("CodeInputArgs").append(')')
    }
}
