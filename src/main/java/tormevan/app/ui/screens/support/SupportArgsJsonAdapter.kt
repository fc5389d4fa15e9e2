/*
 * Converts SupportArgs to and from JSON with Moshi. Reading tracks which optional fields appeared
 * in a bit mask. When every optional field is present, it calls the normal constructor. Otherwise
 * it calls Kotlin's default-argument constructor through reflection so that declared defaults
 * apply. Writing always emits both fields in a fixed order.
 */
package tormevan.app.ui.screens.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class SupportArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SupportArgs>() {
    /**
     * Option index 0 is controlFlow and index 1 is vehicleName, which is why the when branches are
     * numbered 0 and 1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("controlFlow", "vehicleName")

    val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")

    val vehicleNameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "vehicleName")

    /**
     * Looked up by reflection on the first read that needs defaults, then reused by later reads.
     */
    @Volatile
    var cachedConstructor: Constructor<SupportArgs>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("SupportArgs").append(')')
    }

    override fun fromJson(reader: JsonReader): SupportArgs {
        var controlFlow: String? = null
        var vehicleName: String? = null
        // All bits start set, and reading vehicleName clears bit 1, giving 0xfffffffd. A set bit
        // later tells the default constructor to use that parameter's default.
        var mask0 = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    controlFlow = controlFlowAdapter.fromJson(reader)
                    // An explicit JSON null for controlFlow fails here, while a missing key fails
                    // only after the object ends. If a key appears twice, the later value wins.
                    if (controlFlow == null) {
                        throw Util.unexpectedNull("controlFlow", "controlFlow",
                            reader)
                    }
                }

                1 -> {
                    vehicleName = vehicleNameAdapter.fromJson(reader)
                    // This runs even when the value is an explicit null, so {"vehicleName":null}
                    // counts as present and skips the default path.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // This matches only when vehicleName was read. For example,
        // {"controlFlow":"a","vehicleName":"b"} builds directly, while {"controlFlow":"a"} leaves
        // the mask at -1 and takes the reflective branch.
        if (mask0 == 0xfffffffd.toInt()) {
            if (controlFlow == null) {
                throw Util.missingProperty("controlFlow", "controlFlow", reader)
            }
            return SupportArgs(
                controlFlow = controlFlow,
                vehicleName = vehicleName,
            )
        } else {
            // The signature is the two properties, then the int mask, then the marker type that
            // Kotlin adds to its synthetic default-argument constructor.
            val localConstructor: Constructor<SupportArgs> = this.cachedConstructor ?:
            SupportArgs::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.cachedConstructor = it }
            // The trailing null fills the marker slot. The mask tells the constructor which
            // parameters take their defaults.
            val result = localConstructor.newInstance(
                controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
                vehicleName,
                mask0,
                null
            )
            return result
        }
    }

    /**
     * Both names are written every time, so an absent vehicleName is handed to its adapter as null
     * rather than omitted.
     */
    override fun toJson(writer: JsonWriter, value_: SupportArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlFlow")
        controlFlowAdapter.toJson(writer, value_.controlFlow)
        writer.name("vehicleName")
        vehicleNameAdapter.toJson(writer, value_.vehicleName)
        writer.endObject()
    }
}
