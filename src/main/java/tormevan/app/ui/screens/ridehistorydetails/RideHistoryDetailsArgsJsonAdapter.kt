/*
 * Converts RideHistoryDetailsArgs to and from a JSON object with the keys rideId (int) and
 * controlFlow (string). fromJson reads keys in any order into nullable locals through an options
 * table and Moshi int and string adapters. It then builds the data class only once both values are
 * present. toJson always writes rideId first, then controlFlow. Unknown keys are skipped, while
 * nulls and absent keys throw.
 */
package tormevan.app.ui.screens.ridehistorydetails

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

public class RideHistoryDetailsArgsJsonAdapter(

    moshi: Moshi,

    ) : JsonAdapter<RideHistoryDetailsArgs>() {

    /**
     * The order of these names fixes the indices: rideId is 0 and controlFlow is 1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("rideId", "controlFlow")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "rideId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "controlFlow"
    )

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(RideHistoryDetailsArgs)") }

    override fun fromJson(reader: JsonReader): RideHistoryDetailsArgs {
        var rideId: Int? = null
        var controlFlow: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // Returns -1 for a key not in options. The key's value is then skipped whole, so
            // unknown fields never fail parsing.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for either field throws unexpectedNull. A repeated key simply
                // overwrites the earlier value.
                0 -> rideId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rideId", "rideId", reader
                )

                1 -> controlFlow = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "controlFlow", "controlFlow", reader
                )

            }
        }
        reader.endObject()
        // For example, {"rideId":7} alone fails with missingProperty for controlFlow.
        return RideHistoryDetailsArgs(
            rideId = rideId ?: throw Util.missingProperty("rideId", "rideId", reader),
            controlFlow = controlFlow ?: throw Util.missingProperty("controlFlow", "controlFlow", reader)
        )
    }


    /**
     * A null value throws. Writing nullable values needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: RideHistoryDetailsArgs?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rideId")
        intAdapter.toJson(writer, value_.rideId)
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value_.controlFlow)
        writer.endObject()
    }
}
