/*
 * Handles the body's one required field: fromJson keeps only the flow value and skips every other
 * key, and toJson writes that one key.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DalleTecBody through the key flow. There is no default, so no mask or
 * reflective constructor is needed.
 */
class DalleTecBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DalleTecBody>() {
    /**
     * Index 0 is the only name that matches; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("flow")

    private val controlFlowAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "controlFlow")

    override fun fromJson(reader: JsonReader): DalleTecBody? {
        var controlFlow: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails at once, because the property is a non-null
                    // String.
                    controlFlow = controlFlowAdapter.fromJson(reader)
                    if (controlFlow == null) {
                        // The error names both the Kotlin property and the JSON key, so a bad
                        // payload can be traced.
                        throw Util.unexpectedNull("controlFlow", "flow", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If flow never appeared, controlFlow is still null and missingProperty is thrown instead.
        // For example, {} fails here, while {"flow":null} has already failed in the loop.
        return DalleTecBody(
                controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "flow",
                        reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DalleTecBody?) {
        // A null value is refused here; writing JSON null needs nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("flow")
        controlFlowAdapter.toJson(writer, value.controlFlow)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DalleTecBody)"
    }
}
