/*
 * Maps renlaLorId to and from the JSON key corporate_account_id with Moshi. fromJson reads the
 * object, ignores other keys, and fails if the key never appeared. toJson writes that one key
 * back.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Reads and writes DeleteRenlaLorBody, with a single required integer field.
 */
class DeleteRenlaLorBodyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteRenlaLorBody>() {
    private val deleteRenlaLorBodyOptions: JsonReader.Options =
        JsonReader.Options.of("corporate_account_id")

    /**
     * Moshi's adapter for the primitive int type; it expects a whole number, so a value such as
     * 1.5 fails to read.
     */
    private val deleteRenlaLorBodyIntAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType!!,
            emptySet(),
            "renlaLorId",
        )

    override fun fromJson(reader: JsonReader): DeleteRenlaLorBody {
        var renlaLorId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(deleteRenlaLorBodyOptions)) {
                0 -> {
                    // If corporate_account_id repeats, the last value is kept.
                    renlaLorId =
                        deleteRenlaLorBodyIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "renlaLorId",
                                "corporate_account_id",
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
        // With {} the key never appeared, so this throws, naming both renlaLorId and
        // corporate_account_id.
        return DeleteRenlaLorBody(
            renlaLorId = renlaLorId ?: throw Util.missingProperty(
                "renlaLorId",
                "corporate_account_id",
                reader,
            ),
        )
    }

    /**
     * Every call writes exactly one key; a null value throws rather than being written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, value_: DeleteRenlaLorBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("corporate_account_id")
        deleteRenlaLorBodyIntAdapter.toJson(writer, value_.renlaLorId)
        writer.endObject()
    }

    /**
     * 48 is only the initial StringBuilder capacity; the builder grows if the text needs more.
     */
    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DeleteRenlaLorBody").append(')')
    }
}
