/*
 * Converts CancelBookingResponse to and from a JSON object holding one string under replace_me,
 * using Moshi's String adapter for the value. fromJson records in a bit mask whether replace_me
 * was read. If it was, the primary constructor builds the result; otherwise a reflective
 * constructor that takes the mask is looked up once, cached and used. toJson always writes the one
 * key.
 */
package tormevan.app.data.rent

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CancelBookingResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CancelBookingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("replace_me")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "replaceMe")

    @Volatile
    private var cachedConstructor: Constructor<CancelBookingResponse>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(CancelBookingResponse)") }

    override fun fromJson(reader: JsonReader): CancelBookingResponse {
        reader.beginObject()
        var replaceMe: String? = null
        // Each set bit marks a parameter not yet read, and bit 0 is replaceMe; starting at -1
        // leaves every bit set.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    replaceMe = stringAdapter.fromJson(reader)
                    if (replaceMe == null) {
                        throw Util.unexpectedNull("replaceMe", "replace_me", reader)
                    } else {
                        mask0 = mask0 and 0x00000001.inv()
                    }
                }
            }
        }
        reader.endObject()
        // Example: {"replace_me":"x"} clears bit 0, giving -2, which equals 0x1.inv(), so the
        // direct constructor runs. For {} the mask stays -1, and the mask-taking constructor
        // receives it along with a null string.
        return if (mask0 == 0x00000001.inv()) {
            CancelBookingResponse(
                replaceMe = replaceMe!!
            )
        } else {
            val localConstructor: Constructor<CancelBookingResponse> = this@CancelBookingResponseJsonAdapter.cachedConstructor ?: CancelBookingResponse::class.java.getDeclaredConstructor(String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@CancelBookingResponseJsonAdapter.cachedConstructor = it }
            localConstructor.newInstance(replaceMe, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: CancelBookingResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("replace_me")
        stringAdapter.toJson(writer, value.replaceMe)
        writer.endObject()
    }
}
