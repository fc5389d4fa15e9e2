/*
 * Reads and writes CallTypeData as a JSON object whose only known key is "phone". fromJson skips
 * every other key and rejects a null phone immediately. If phone never appeared, it throws
 * missingProperty after the object closes. toJson refuses a null value and writes only the phone
 * key.
 */
package tormevan.app.data.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CallTypeDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CallTypeData>() {

    private val options: JsonReader.Options = JsonReader.Options.of("phone")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "phone"
    )

    override fun fromJson(reader: JsonReader): CallTypeData {
        reader.beginObject()
        var phone: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    phone = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("phone", "phone", reader)
                }
            }
        }
        reader.endObject()
        // With duplicate phone keys the last one wins; for example, {"phone":"1","phone":"2"}
        // yields phone "2".
        return CallTypeData(
            phone = phone ?: throw missingProperty("phone", "phone", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CallTypeData?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CallTypeData)"
}
