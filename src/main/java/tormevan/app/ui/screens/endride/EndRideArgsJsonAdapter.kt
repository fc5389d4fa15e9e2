/*
 * Converts EndRideArgs to and from one JSON object with the keys controlFlow, vehicleId, title and
 * cydeZoTexts. fromJson reads the keys in any order into local nullable variables and builds
 * EndRideArgs once the object is closed. toJson writes all four keys in that fixed order. Each
 * field has its own delegate adapter taken from the Moshi instance, and cydeZoTexts is read as a
 * list of string lists.
 */
package tormevan.app.ui.screens.endride

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class EndRideArgsJsonAdapter(moshi: Moshi) :
    JsonAdapter<EndRideArgs>() {
    /**
     * selectName returns the position in this list: 0 controlFlow, 1 vehicleId, 2 title, 3
     * cydeZoTexts, -1 anything else.
     */
    val options: JsonReader.Options = JsonReader.Options.of("controlFlow",
        "vehicleId", "title", "cydeZoTexts")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(), "controlFlow")

    val intAdapter: JsonAdapter<Int> = moshi.adapter(
    Int::class.javaPrimitiveType!!, emptySet(), "vehicleId")

    /**
     * Requested exactly like stringAdapter; title differs only in that fromJson accepts null for
     * it.
     */
    val titleAdapter: JsonAdapter<String?> =
        moshi.adapter(
    String::class.java, emptySet(), "title")

    /**
     * The type is built with Types because List<List<String>> cannot be named as a class literal
     * with its element types, and Moshi needs the full parameterized type to pick the nested list
     * adapter.
     */
    val photoTextsAdapter: JsonAdapter<List<List<String>>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        Types.newParameterizedType(List::class.java, String::class.java)), emptySet(),
        "cydeZoTexts")

    /**
     * photoTexts holds the value of the cydeZoTexts key.
     */
    override fun fromJson(reader: JsonReader): EndRideArgs? {
        var controlFlow: String? = null
        var vehicleId: Int? = null
        var title: String? = null
        var photoTexts: List<List<String>>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown keys are skipped along with their values, and a key given twice keeps its
            // last value.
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
                1 -> {
                    vehicleId = intAdapter.fromJson(reader)
                    if (vehicleId == null) {
                        throw Util.unexpectedNull("vehicleId", "vehicleId",
                            reader)
                    }
                }
                // title has no null check, so a JSON null and an absent key both leave it null.
                2 -> title = titleAdapter.fromJson(reader)
                3 -> {
                    photoTexts = photoTextsAdapter.fromJson(reader)
                    if (photoTexts == null) {
                        throw Util.unexpectedNull("cydeZoTexts",
                            "cydeZoTexts", reader)
                    }
                }
            }
        }

        reader.endObject()
        // controlFlow, vehicleId and cydeZoTexts are required. For example,
        // {"controlFlow":"c","vehicleId":7,"cydeZoTexts":[["a"]]} gives title null, while dropping
        // vehicleId throws missingProperty.
        return EndRideArgs(
            controlFlow = controlFlow ?: throw Util.missingProperty(
                    "controlFlow", "controlFlow", reader
            ),
            vehicleId = vehicleId ?: throw Util.missingProperty("vehicleId",
                    "vehicleId", reader
            ),
            title = title,
            cydeZoTexts = photoTexts ?: throw Util.missingProperty(
                    "cydeZoTexts", "cydeZoTexts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: EndRideArgs?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("controlFlow")
        stringAdapter.toJson(writer, value.controlFlow)
        writer.name("vehicleId")
        intAdapter.toJson(writer, value.vehicleId)
        writer.name("title")
        titleAdapter.toJson(writer, value.title)
        writer.name("cydeZoTexts")
        photoTextsAdapter.toJson(writer, value.cydeZoTexts)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("EndRideArgs").append(')')
    }
}
