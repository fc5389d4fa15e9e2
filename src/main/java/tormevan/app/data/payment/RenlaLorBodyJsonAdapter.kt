/*
 * fromJson reads corporate_account_id into a nullable Int and records whether the key was seen in
 * bit 1 of mask0. It skips every other key.
 */
package tormevan.app.data.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Reads and writes RenlaLorBody through the single key corporate_account_id.
 */
class RenlaLorBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RenlaLorBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("corporate_account_id")

    /**
     * Uses the boxed Integer type so that a JSON null becomes a Kotlin null rather than an error.
     */
    private val renlaLorIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "renlaLorId")

    /**
     * Filled on first use by the default path and reused after that. Volatile makes the stored
     * value visible to other threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<RenlaLorBody>? = null

    override fun fromJson(reader: JsonReader): RenlaLorBody? {
        var renlaLorId: Int? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    renlaLorId = renlaLorIdAdapter.fromJson(reader)
                    // The bit is cleared even when the value is null. An explicit null therefore
                    // counts as present and does not fall back to the default.
                    mask0 = mask0 and 1.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -2 means the key was seen. For {"corporate_account_id":5}, mask0 goes from -1 to -2 and
        // the direct call gets 5. For {}, mask0 stays -1 and the reflective path applies the
        // default.
        if (mask0 == -2) {
            return RenlaLorBody(renlaLorId)
        } else {
            @Suppress("UNCHECKED_CAST") val localConstructor: Constructor<RenlaLorBody> =
                    this.cachedConstructor
                    ?: RenlaLorBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.cachedConstructor = it
                    }
            // The default-argument constructor takes the value, then the mask, then a null marker
            // argument.
            return localConstructor.newInstance(renlaLorId, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RenlaLorBody?) {
        // A null value throws here instead of being written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("corporate_account_id")
        renlaLorIdAdapter.toJson(writer, value.renlaLorId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RenlaLorBody)"
    }
}
