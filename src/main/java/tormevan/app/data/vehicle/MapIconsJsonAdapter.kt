/*
 * Converts MapIcons to and from a JSON object whose eight optional string keys map one to one onto
 * its properties. fromJson clears one mask bit for each key it finds. With all eight present it
 * calls the normal constructor. Otherwise it uses the Kotlin default-arguments constructor, looked
 * up by reflection once and cached in constructorRef, so absent keys take their declared null
 * defaults. A single string adapter serves every field, and toJson writes all eight names in
 * declaration order.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MapIconsJsonAdapter(moshi: Moshi) : JsonAdapter<MapIcons>() {
    /**
     * A key's position in this list is both its selectName index and its mask bit: active_full is
     * bit 0 and inactive is bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "active_full",
        "active_medium",
        "active_low",
        "inactive_full",
        "inactive_medium",
        "inactive_low",
        "active",
        "inactive"
    )

    /**
     * Shared by all eight properties because they have the same type and no qualifier annotations;
     * it is fetched once, under the name of the first property.
     */
    private val stringAdapter: JsonAdapter<String?>

    /**
     * Volatile so that the cached constructor is visible across threads; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<MapIcons>? = null

    init {
        val c: Set<Annotation> = emptySet()
        stringAdapter = moshi.adapter<String?>(String::class.java, c, "activeFull")
    }

    override fun fromJson(reader: JsonReader): MapIcons {
        reader.beginObject()
        // Each bit cleared in this mask marks a property that was present in the JSON
        var i = -1

        var activeFull: String? = null
        var activeMedium: String? = null
        var activeLow: String? = null
        var inactiveFull: String? = null
        var inactiveMedium: String? = null
        var inactiveLow: String? = null
        var active: String? = null
        var inactive: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted and still clears the bit, so the key counts as
                    // present rather than defaulted.
                    activeFull = stringAdapter.fromJson(reader)
                    // Each case clears its own bit: -2 clears bit 0, -3 bit 1, -5 bit 2, and so on
                    // up to -129 for bit 7.
                    i = i and -2
                }

                1 -> {
                    activeMedium = stringAdapter.fromJson(reader)
                    i = i and -3
                }

                2 -> {
                    activeLow = stringAdapter.fromJson(reader)
                    i = i and -5
                }

                3 -> {
                    inactiveFull = stringAdapter.fromJson(reader)
                    i = i and -9
                }

                4 -> {
                    inactiveMedium = stringAdapter.fromJson(reader)
                    i = i and -17
                }

                5 -> {
                    inactiveLow = stringAdapter.fromJson(reader)
                    i = i and -33
                }

                6 -> {
                    active = stringAdapter.fromJson(reader)
                    i = i and -65
                }

                7 -> {
                    inactive = stringAdapter.fromJson(reader)
                    i = i and -129
                }
            }
        }
        reader.endObject()

        // -256 means the low eight bits are all cleared, so every key appeared. Example: JSON with
        // only "active" and "inactive" leaves i at -193, with bits 0 to 5 still set, so the other
        // six properties take their defaults through the reflective path.
        if (i == -256) {
            return MapIcons(
                activeFull,
                activeMedium,
                activeLow,
                inactiveFull,
                inactiveMedium,
                inactiveLow,
                active,
                inactive
            )
        }
        // Missing properties fall back to their defaults through the synthetic constructor
        var localConstructor: Constructor<MapIcons>? = constructorRef
        if (localConstructor == null) {
            // The parameter list is the eight Strings, then the int mask, then the
            // DefaultConstructorMarker, matching the synthetic constructor Kotlin emits for a
            // class with default values.
            localConstructor = MapIcons::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            constructorRef = localConstructor

        }
        // The mask is boxed for the reflective call, and the trailing null fills the marker
        // parameter.
        return localConstructor.newInstance(
            activeFull,
            activeMedium,
            activeLow,
            inactiveFull,
            inactiveMedium,
            inactiveLow,
            active,
            inactive,
            Integer.valueOf(i),
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: MapIcons?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("active_full")
        stringAdapter.toJson(writer, value.activeFull)
        writer.name("active_medium")
        stringAdapter.toJson(writer, value.activeMedium)
        writer.name("active_low")
        stringAdapter.toJson(writer, value.activeLow)
        writer.name("inactive_full")
        stringAdapter.toJson(writer, value.inactiveFull)
        writer.name("inactive_medium")
        stringAdapter.toJson(writer, value.inactiveMedium)
        writer.name("inactive_low")
        stringAdapter.toJson(writer, value.inactiveLow)
        writer.name("active")
        stringAdapter.toJson(writer, value.active)
        writer.name("inactive")
        stringAdapter.toJson(writer, value.inactive)
        writer.endObject()
    }

    override fun toString(): String {
        // 30 is the 21-character prefix, plus 8 for MapIcons, plus 1 for the parenthesis.
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(")
        sb.append("MapIcons")
        sb.append(')')
        val string: String = sb.toString()
        return string
    }
}
