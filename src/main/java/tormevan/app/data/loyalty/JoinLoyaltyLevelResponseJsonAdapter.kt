/*
 * Serialises JoinLoyaltyLevelResponse as an object with one active_level key and passes the nested
 * value to the adapter Moshi returns for ActiveLevel. fromJson uses a one-bit mask to track
 * whether active_level appeared. If it did, fromJson calls the constructor directly; if not, it
 * uses Kotlin's reflective defaults constructor, which is cached in constructorRef.
 */
package tormevan.app.data.loyalty

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinLoyaltyLevelResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<JoinLoyaltyLevelResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("active_level")
    private val activeLevelAdapter: JsonAdapter<ActiveLevel?> = moshi.adapter(ActiveLevel::class.java, emptySet(), "activeLevel")

    @Volatile
    private var constructorRef: Constructor<JoinLoyaltyLevelResponse>? = null

    override fun toJson(writer: JsonWriter, value: JoinLoyaltyLevelResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("active_level"); activeLevelAdapter.toJson(writer, value.activeLevel)
        writer.endObject()
    }

    @Suppress("UNCHECKED_CAST", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS")
    override fun fromJson(reader: JsonReader): JoinLoyaltyLevelResponse {
        reader.beginObject()
        var activeLevel: ActiveLevel? = null
        // The bit is cleared when "active_level" was read; a set bit means "use the default".
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null is accepted and still clears bit 0, so it counts as present.
                0 -> { activeLevel = activeLevelAdapter.fromJson(reader); mask0 = mask0 and 0x00000001.inv() }
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        // Clearing bit 0 of -1 gives -2, which means active_level was present; if the key was
        // absent, mask0 stays -1 and the defaults constructor fills in activeLevel.
        if (mask0 == -2) return JoinLoyaltyLevelResponse(activeLevel = activeLevel)
        // The parameters are ActiveLevel, then the int mask, then the marker, and they must follow
        // the data class's constructor.
        val ctor = constructorRef ?: JoinLoyaltyLevelResponse::class.java.getDeclaredConstructor(
            ActiveLevel::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        return ctor.newInstance(activeLevel, mask0, null)
    }

    override fun toString(): String = "GeneratedJsonAdapter(JoinLoyaltyLevelResponse)"
}
