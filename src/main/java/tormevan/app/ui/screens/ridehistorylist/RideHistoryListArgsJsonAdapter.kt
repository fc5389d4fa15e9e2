/*
 * Converts RideHistoryListArgs to and from a JSON object with a single string key, controlFlow.
 * fromJson matches keys through an options table, reads the value with a Moshi string adapter, and
 * skips unknown keys. Null or absent values throw. toJson writes the one key back through the same
 * adapter.
 */
package tormevan.app.ui.screens.ridehistorylist

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class RideHistoryListArgsJsonAdapter(

    moshi: Moshi,

    ) : JsonAdapter<RideHistoryListArgs>() {

    /**
     * controlFlow is index 0, and any other key gets -1 from selectName.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("controlFlow")


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "controlFlow"
    )

    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(RideHistoryListArgs)") }

    override fun fromJson(reader: JsonReader): RideHistoryListArgs {
        var controlFlow: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, so added fields do not break
            // parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null throws here, and a later duplicate key overwrites an
                // earlier one.
                0 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "controlFlow", "controlFlow", reader
                )

            }
        }
        reader.endObject()
        // An absent controlFlow throws missingProperty, for example when parsing {}.
        return RideHistoryListArgs(
            controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)
        )
    }


    /**
     * A null value throws. Wrap the adapter with nullSafe() to allow nulls.
     */
    override fun toJson(writer: JsonWriter, value_: RideHistoryListArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value_.controlFlow)
        writer.endObject()
    }
}
