/*
 * Reads and writes DeleteRenlaLorArgs as a JSON object with the single key renlaLorId. fromJson
 * walks every key, keeps the int found under renlaLorId and skips any other key. It builds the
 * args only after the object closes, and toJson writes the same one-key object. Moshi finds this
 * adapter for DeleteRenlaLorArgs by its generated-adapter class name, which is how
 * DeleteRenlaLorViewModel decodes its argument.
 */
package tormevan.app.ui.screens.corporateaccountdelete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DeleteRenlaLorArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteRenlaLorArgs>() {
    /**
     * Index 0 of this table is what selectName returns for "renlaLorId"; -1 means any
     * other name.
     */
    val options: JsonReader.Options = JsonReader.Options.of("renlaLorId")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType!!, emptySet(), "renlaLorId")

    override fun fromJson(reader: JsonReader): DeleteRenlaLorArgs? {
        var renlaLorId: Int? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName does not consume an unknown name, so the name and its value must both be
            // skipped. A repeated renlaLorId key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    renlaLorId = intAdapter.fromJson(reader)
                    if (renlaLorId == null) {
                        throw Util.unexpectedNull("renlaLorId",
                            "renlaLorId", reader)
                    }
                }
            }
        }

        reader.endObject()
        // Example: {"renlaLorId":5,"x":1} gives DeleteRenlaLorArgs(5). {} throws missingProperty
        // here, and {"renlaLorId":null} has already thrown inside the loop.
        return DeleteRenlaLorArgs(
            renlaLorId = renlaLorId ?: throw Util.missingProperty(
                    "renlaLorId", "renlaLorId", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteRenlaLorArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("renlaLorId")
        intAdapter.toJson(writer, value.renlaLorId)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
        append("GeneratedJsonAdapter(").append("DeleteRenlaLorArgs").append(')')
    }
}
