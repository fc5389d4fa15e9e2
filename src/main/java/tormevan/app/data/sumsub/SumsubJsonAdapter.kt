/*
 * Converts Sumsub to and from a JSON object with optional "token" and "locale" keys. fromJson
 * records which keys appeared in a bit mask. When both keys appeared, it calls the ordinary
 * constructor. Otherwise it builds the object through the default-arguments constructor, which it
 * finds by reflection and caches in constructorRef. toJson always writes both keys.
 */
package tormevan.app.data.sumsub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SumsubJsonAdapter(moshi: Moshi) : JsonAdapter<Sumsub>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "locale")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "token")

    /**
     * Looked up the first time an object is missing a key, then reused. It is volatile so other
     * threads see the cached value; if two threads race, each just repeats the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Sumsub>? = null

    override fun fromJson(reader: JsonReader): Sumsub {
        reader.beginObject()
        var token: String? = null
        var locale: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    token = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0 for token. An explicit JSON null still counts as present, and a
                    // repeated key keeps the last value.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    locale = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()

        // The mask equals 0xfffffffc only when both bits are cleared. For example, if only token
        // appears, the mask is -2, so the reflective path runs with bit 1 still set and locale
        // takes its declared default.
        return if (mask == 0xfffffffc.toInt()) {
            Sumsub(token, locale)
        } else {
            var ctor = constructorRef
            if (ctor == null) {
                ctor = Sumsub::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorRef = ctor
            }
            ctor.newInstance(token, locale, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: Sumsub?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("token"); nullableStringAdapter.toJson(writer, value.token)
        writer.name("locale"); nullableStringAdapter.toJson(writer, value.locale)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Sumsub)"
}
