/*
 * Reads and writes CydeZoArgs as a JSON object with the keys controlFlow, vehicleId and
 * cydeZoTexts. The constructor asks the given Moshi once for three delegate adapters, one per
 * field type, and both directions reuse them. fromJson collects each field into a nullable local
 * while it walks the object, and it builds CydeZoArgs only after endObject, so the key order in
 * the input does not matter. toJson writes the three keys in the same fixed order every time.
 */
package tormevan.app.ui.screens.cydezo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CydeZoArgsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CydeZoArgs>() {
    /**
     * Order here fixes the indices returned by selectName: 0 controlFlow, 1 vehicleId, 2
     * cydeZoTexts.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("controlFlow", "vehicleId", "cydeZoTexts")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "controlFlow")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Integer.TYPE, emptySet(), "vehicleId")

    private val listStringAdapter: JsonAdapter<List<List<String>>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
        ),
        emptySet(),
        "cydeZoTexts",
    )

    override fun fromJson(reader: JsonReader): CydeZoArgs {
        var controlFlow: String? = null
        var vehicleId: Int? = null
        var cydeZoTexts: List<List<String>>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index into options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null for a key that is present fails here, before the end
                    // of the object is reached.
                    controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("controlFlow", "controlFlow", reader)
                }

                1 -> {
                    vehicleId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vehicleId", "vehicleId", reader)
                }

                2 -> {
                    cydeZoTexts = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cydeZoTexts", "cydeZoTexts", reader)
                }

                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // input are tolerated.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here; if a key repeats, the
        // last value wins.
        return CydeZoArgs(
            controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader),
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId", "vehicleId", reader),
            cydeZoTexts = cydeZoTexts
                ?: throw Util.missingProperty("cydeZoTexts", "cydeZoTexts", reader),
        )
    }

    /**
     * Writes the fields in the same order as options; a null value stops with an exception before
     * anything is written.
     */
    override fun toJson(writer: JsonWriter, value: CydeZoArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.name("vehicleId")
        intAdapter.toJson(writer, value.vehicleId)
        writer.name("cydeZoTexts")
        listStringAdapter.toJson(writer, value.cydeZoTexts)
        writer.endObject()
    }

    /**
     * The capacity 38 matches "GeneratedJsonAdapter(CydeZoArgs)" exactly, so the builder
     * never grows.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("CydeZoArgs")
        append(')')
    }
}
