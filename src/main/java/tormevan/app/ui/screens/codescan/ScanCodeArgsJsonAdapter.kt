/*
 * Converts ScanCodeArgs to and from a JSON object with two boolean fields. Each field that is read
 * clears its own bit in mask0. The plain constructor is used only when both fields were seen.
 * Otherwise the cached, reflected defaults constructor is used, so missing fields keep their
 * defaults. toJson writes both fields in declaration order.
 */
package tormevan.app.ui.screens.codescan

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ScanCodeArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ScanCodeArgs>() {
    @Volatile
    private var constructorRef: Constructor<ScanCodeArgs>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("isPromo",
        "isFromScanButton")

    /**
     * A single adapter serves both fields because they share the same type.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isPromo")

    override fun fromJson(reader: JsonReader): ScanCodeArgs {
        var isPromo: Boolean? = false
        var isFromScanButton: Boolean? = false
        // Bit 0 tracks isPromo and bit 1 tracks isFromScanButton. With only isPromo present, -1
        // and 0xfffffffe gives -2. With both present, -2 and 0xfffffffd gives -4, which is
        // 0xfffffffc.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // isPromo
                    isPromo = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isPromo", "isPromo", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // isFromScanButton
                    isFromScanButton = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("isFromScanButton", "isFromScanButton", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Field order in the JSON does not matter, because the mask only records which fields were
        // seen. A repeated name clears an already cleared bit, and its later value wins.
        return if (mask0 == 0xfffffffc.toInt()) {
            ScanCodeArgs(
                isPromo = isPromo!!,
                isFromScanButton = isFromScanButton!!
            )
        } else {
            // The defaults constructor takes the two booleans, then the int mask, then the marker,
            // which is passed as null.
            val localConstructor: Constructor<ScanCodeArgs> = this.constructorRef
                ?: ScanCodeArgs::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            localConstructor.newInstance(
                isPromo,
                isFromScanButton,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ScanCodeArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isPromo")
        booleanAdapter.toJson(writer, value_.isPromo)

        writer.name("isFromScanButton")
        booleanAdapter.toJson(writer, value_.isFromScanButton)

        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("ScanCodeArgs").append(')')
    }
}
