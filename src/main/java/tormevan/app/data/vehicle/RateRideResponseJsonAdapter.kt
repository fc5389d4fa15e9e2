/*
 * Reads and writes RateRideResponse, whose single status field may be missing or null. The reader
 * notes in a mask whether status appeared. If it did, the primary constructor is called; otherwise
 * the cached reflective default-arguments constructor lets Kotlin supply the default.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RateRideResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RateRideResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("status")

    /**
     * Boxed Int, so a JSON null for status passes through as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    @Volatile
    private var constructorRef: Constructor<RateRideResponse>? = null

    override fun fromJson(reader: JsonReader): RateRideResponse? {
        var status: Int? = null
        reader.beginObject()
        var mask = 0xffffffff.toInt()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Status is the first constructor parameter, so its presence clears bit 0 (value
                // 1).
                0 -> {
                    status = nullableIntAdapter.fromJson(reader)
                    // Mark status as present so its default is not applied
                    mask = mask and 1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With status present, -1 and ~1 is 0xfffffffe and the direct call runs; otherwise the
        // mask remains 0xffffffff.
        return if (mask == 0xfffffffe.toInt()) {
            RateRideResponse(
                status = status,
            )
        } else {
            val localConstructor: Constructor<RateRideResponse> = this.constructorRef
                ?: RateRideResponse::class.java.getDeclaredConstructor(
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The mask tells the constructor which parameters to replace with defaults; the final
            // null fills the marker slot.
            return localConstructor.newInstance(
                status,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RateRideResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("status")
        nullableIntAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(RateRideResponse)"
    }
}
