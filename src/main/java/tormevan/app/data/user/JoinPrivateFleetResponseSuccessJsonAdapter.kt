/*
 * Converts JoinPrivateFleetResponseSuccess to and from JSON with a required message and an
 * optional fleets array, whose items go through the adapter Moshi supplies for List<Fleet>.
 * fromJson reads keys in any order and tracks in mask0 whether fleets was seen. It checks message
 * in both construction paths and caches the reflective defaults constructor in constructorRef.
 * toJson writes message first, then fleets.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JoinPrivateFleetResponseSuccessJsonAdapter(
    moshi: Moshi
) : JsonAdapter<JoinPrivateFleetResponseSuccess>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message", "fleets")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
            emptySet(), "message")

    /**
     * Built from a parameterized List<Fleet> type, so each array element is decoded as a Fleet.
     */
    private val nullableListOfFleetAdapter: JsonAdapter<List<Fleet>?> =
            moshi.adapter<List<Fleet>?>(Types.newParameterizedType(List::class.java, Fleet::class.java),
            emptySet(), "fleets")

    @Volatile
    private var constructorRef: Constructor<JoinPrivateFleetResponseSuccess>? = null

    override fun toString(): String =
            "GeneratedJsonAdapter(JoinPrivateFleetResponseSuccess)"

    override fun fromJson(reader: JsonReader): JoinPrivateFleetResponseSuccess {
        var message: String? = null
        var fleets: List<Fleet>? = null
        reader.beginObject()
        // Only bit 1, for fleets, is ever cleared; bit 0 stays set, and the defaults constructor
        // ignores it because message has no default.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // message
                    message = stringAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("message", "message", reader)
                }
                1 -> {
                    // fleets
                    fleets = nullableListOfFleetAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only when fleets was present, even as null; e.g. {"message":"ok"} leaves mask0 at
        // -1, so the defaults constructor supplies fleets = null.
        return if (mask0 == 0xfffffffd.toInt()) {
            JoinPrivateFleetResponseSuccess(
                message = message ?: throw Util.missingProperty("message", "message",
                        reader),
                fleets = fleets
            )
        } else {
            // The lookup signature is message, fleets as java.util.List, the int mask and the
            // marker; MutableList::class.java names that same List class.
            @Suppress("RemoveRedundantQualifierName")
            val localConstructor: Constructor<JoinPrivateFleetResponseSuccess> =
                this.constructorRef ?:
                    JoinPrivateFleetResponseSuccess::class.java.getDeclaredConstructor(String::class.java,
                        MutableList::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                message ?: throw Util.missingProperty("message", "message", reader),
                fleets,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: JoinPrivateFleetResponseSuccess?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("fleets")
        nullableListOfFleetAdapter.toJson(writer, value_.fleets)
        writer.endObject()
    }
}
