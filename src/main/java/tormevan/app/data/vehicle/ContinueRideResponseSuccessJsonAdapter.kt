/*
 * Reads and writes ContinueRideResponseSuccess, whose only key is the nullable status. fromJson
 * tracks in bit 0 of a mask whether status was read. It then either calls the constructor directly
 * or passes the mask to a defaults-aware constructor, which is found by reflection and cached for
 * later calls.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ContinueRideResponseSuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContinueRideResponseSuccess>() {
    private val options = JsonReader.Options.of("status")
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    /**
     * Stays null until the first fromJson call whose input lacks the status key.
     */
    @Volatile
    private var constructorRef: Constructor<ContinueRideResponseSuccess>? = null

    override fun fromJson(reader: JsonReader): ContinueRideResponseSuccess {
        var directives: Int? = null
        reader.beginObject()
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    directives = this.integerAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // -2 means bit 0 was cleared, so status was present; {"status":null} lands here and passes
        // null directly.
        if (mask == -2) {
            return ContinueRideResponseSuccess(directives)
        }
        // Only {} or an object with unrelated keys gets here, with mask -1, so the constructor
        // fills status from its default.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            constructorRef = ContinueRideResponseSuccess::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructorRef
        }
        val newInstance = constructorRef.newInstance(directives, mask, null)
        return newInstance
    }

    override fun toJson(writer: JsonWriter, value: ContinueRideResponseSuccess?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        this.integerAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContinueRideResponseSuccess)"
}
