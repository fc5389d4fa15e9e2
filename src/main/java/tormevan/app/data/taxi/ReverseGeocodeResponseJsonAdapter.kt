/*
 * Maps JSON objects with optional "title" and "token" strings to ReverseGeocodeResponse and back,
 * with one String adapter shared by both fields. fromJson clears one mask bit for each key it
 * reads. If both keys appeared, it calls the two-argument constructor directly. Otherwise it uses
 * a cached reflective constructor that receives the mask, so absent fields get their defaults.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class ReverseGeocodeResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReverseGeocodeResponse>() {

    private val options = JsonReader.Options.of("title", "token")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<ReverseGeocodeResponse>? = null

    override fun fromJson(reader: JsonReader): ReverseGeocodeResponse {
        var title: String? = null
        var token: String? = null
        // Bit 0 tracks title and bit 1 tracks token; a bit that is still set means its key has not
        // been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is kept here, with no exception, because both
                    // properties are nullable.
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    token = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Bits still set in the mask mark properties missing from the JSON, left to their defaults
        return if (mask == -4) {
            // -1 with bits 0 and 1 cleared is -4, meaning both keys were read. A reply with only
            // title leaves the mask at -3 and takes the reflective path.
            ReverseGeocodeResponse(title, token)
        } else {
            // After the first lookup the constructor is kept in the volatile field, so later
            // partial replies skip the reflection.
            val ref = constructorRef ?: ReverseGeocodeResponse::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            ref.newInstance(title, token, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ReverseGeocodeResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) { append("GeneratedJsonAdapter(ReverseGeocodeResponse)") }
}
