/*
 * Reads and writes the message field through one String adapter. fromJson skips any other key and
 * keeps the last message if the key repeats. It throws when message is null or absent. toJson
 * writes message back.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DeleteRenlaLorResponse, whose only field, message, is required.
 */
class DeleteRenlaLorResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteRenlaLorResponse>() {
    private val deleteRenlaLorResponseOptions: JsonReader.Options =
        JsonReader.Options.of("message")

    private val deleteRenlaLorResponseStringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "message",
        )

    override fun fromJson(reader: JsonReader): DeleteRenlaLorResponse {
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is message; any other key gives -1 and is skipped together with its value,
            // nested or not.
            when (reader.selectName(deleteRenlaLorResponseOptions)) {
                0 -> {
                    // An explicit "message": null fails here, and the error includes the JSON
                    // path, before the loop ends.
                    message =
                        deleteRenlaLorResponseStringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "message",
                                "message",
                                reader,
                            )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"status":1} skips status and then throws because message never arrived.
        return DeleteRenlaLorResponse(
            message = message ?: throw Util.missingProperty(
                "message",
                "message",
                reader,
            ),
        )
    }

    /**
     * The output is always a one-key object, for example {"message":"ok"}.
     */
    override fun toJson(writer: JsonWriter, value_: DeleteRenlaLorResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        deleteRenlaLorResponseStringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    /**
     * 52 is only the initial capacity of the builder, which grows as needed.
     */
    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("DeleteRenlaLorResponse").append(')')
    }
}
