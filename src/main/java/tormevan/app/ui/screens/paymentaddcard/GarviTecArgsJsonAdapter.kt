/*
 * Converts GarviTecArgs to and from a JSON object with three string properties. fromJson matches
 * names by position in options and skips unknown ones. It tracks in a bitmask which defaulted
 * properties appeared, then calls the primary constructor when both did, and otherwise the
 * reflective default-arguments constructor. toJson writes the three properties in a fixed order.
 */
package tormevan.app.ui.screens.paymentaddcard

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GarviTecArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GarviTecArgs>() {

    /**
     * The order here fixes the indices selectName returns: 0, 1 and 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("onDismissPopUpTo", "message", "controlFlow")

    /**
     * One nullable adapter serves both onDismissPopUpTo and message.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "onDismissPopUpTo")

    /**
     * Its result is checked for null when read, because controlFlow has no default.
     */
    private val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")

    /**
     * Looked up on first use and cached; volatile so other threads see the cached value.
     */
    @Volatile
    private var constructorRef: Constructor<GarviTecArgs>? = null

    override fun toString(): String = "GeneratedJsonAdapter(GarviTecArgs)"

    override fun fromJson(reader: JsonReader): GarviTecArgs {
        reader.beginObject()

        var onDismissPopUpTo: String? = null
        var message: String? = null
        var controlFlow: String? = null
        // A cleared bit marks a defaulted property that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    onDismissPopUpTo = stringAdapter.fromJson(reader)
                    // Bit 0 belongs to onDismissPopUpTo, bit 1 to message.
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    // An explicit null fails at once; a missing key fails after the object is
                    // read.
                    controlFlow = controlFlowAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // -1 has every bit set; clearing bits 0 and 1 gives -4, meaning both defaults were
        // overridden. With only message present the mask is -3, so the default path fills
        // onDismissPopUpTo with null.
        if (mask == -4) {
            return GarviTecArgs(
                onDismissPopUpTo = onDismissPopUpTo,
                message = message,
                controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)
            )
        }

        // Missing defaulted properties go through the synthetic default-arguments constructor
        val constructor = constructorRef
            ?: GarviTecArgs::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The mask tells the synthetic constructor which defaults to apply; the trailing null
        // fills the marker parameter.
        return constructor.newInstance(
            onDismissPopUpTo,
            message,
            controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
            mask,
            null
        )
    }

    /**
     * A null value throws instead of writing JSON null; nullSafe() is needed for that.
     */
    override fun toJson(writer: JsonWriter, value: GarviTecArgs?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("onDismissPopUpTo")
        stringAdapter.toJson(writer, value.onDismissPopUpTo)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("controlFlow")
        controlFlowAdapter.toJson(writer, value.controlFlow)
        writer.endObject()
    }
}
