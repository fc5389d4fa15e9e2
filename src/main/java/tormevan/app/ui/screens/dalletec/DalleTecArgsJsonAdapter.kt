/*
 * Converts DalleTecArgs to and from a JSON object with the single key controlFlow; Moshi finds it
 * for DalleTecArgs through its generated-adapter class name. fromJson skips unknown keys and
 * rejects a null controlFlow inside the loop. It rejects a missing controlFlow after the object
 * closes.
 */
package tormevan.app.ui.screens.dalletec

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class DalleTecArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<DalleTecArgs>() {
    val options: JsonReader.Options = JsonReader.Options.of("controlFlow")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "controlFlow")

    override fun fromJson(reader: JsonReader): DalleTecArgs? {
        var controlFlow: String? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName gives 0 for controlFlow and -1 for any other name, leaving that name
            // unread, so skipName must run before skipValue.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    controlFlow = stringAdapter.fromJson(reader)
                    if (controlFlow == null) {
                        throw Util.unexpectedNull("controlFlow", "controlFlow",
                                reader)
                    }
                }
            }
        }

        reader.endObject()
        // Example: {"controlFlow":"a","y":2} gives DalleTecArgs("a"), and {} throws
        // missingProperty.
        return DalleTecArgs(
            controlFlow = controlFlow ?: throw Util.missingProperty(
                    "controlFlow", "controlFlow", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value: DalleTecArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("DalleTecArgs").append(')')
    }
}
