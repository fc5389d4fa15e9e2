/*
 * Reads and writes EndRideResponseError as a JSON object with the keys "message",
 * "user_location_outdated" and "retake_image_number". Each value goes through an adapter that
 * Moshi supplies once, at construction. fromJson records in a bitmask which keys appeared. If all
 * three did, it calls the public constructor; otherwise it calls the Kotlin default-arguments
 * constructor through reflection, cached in constructorRef after the first lookup. toJson writes
 * all three names in that fixed order.
 */
package tormevan.app.data.vehicle

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EndRideResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<EndRideResponseError>() {
    /**
     * The order of names sets the indices that selectName returns: 0 is message, 1 is
     * user_location_outdated, 2 is retake_image_number, and bit n of the mask in fromJson matches
     * index n.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("message", "user_location_outdated", "retake_image_number")

    private val messageAdapter: JsonAdapter<String>

    private val booleanAdapter: JsonAdapter<Boolean>

    private val integerAdapter: JsonAdapter<Int?>

    /**
     * Volatile so that a constructor looked up on one thread is visible to others; concurrent
     * first calls may each do the lookup, and the last write is kept.
     */
    @Volatile
    private var constructorRef: Constructor<EndRideResponseError>? = null

    init {
        val c: Set<Annotation> = emptySet()
        messageAdapter = moshi.adapter<String>(String::class.java, c, "message")
        booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, c, "isUserLocationOutdated")
        integerAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, c, "retakeImageNumber")
    }

    override fun fromJson(reader: JsonReader): EndRideResponseError {
        reader.beginObject()
        // Each bit cleared in this mask marks a property that was present in the JSON
        var i = -1

        var message: String? = null
        // Starts as false, so the non-null assertion on the direct path cannot fail; when the key
        // is absent its mask bit stays set and the value goes to the synthetic constructor.
        var userLocation: Boolean? = false
        var retakeNumber: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is accepted here, leaving message null while still clearing its
                    // bit.
                    message = messageAdapter.fromJson(reader)
                    // -2 has every bit set except bit 0, so this clears only bit 0.
                    i = i and -2
                }

                1 -> {
                    userLocation = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isUserLocationOutdated",
                            "user_location_outdated",
                            reader
                        )
                    i = i and -3
                }

                2 -> {
                    // The adapter is built from the boxed Integer type, so a JSON null is allowed.
                    retakeNumber = integerAdapter.fromJson(reader)
                    i = i and -5
                }
            }
        }
        reader.endObject()

        // -8 means bits 0 to 2 are all cleared, so every key was seen. Example: with only message
        // and retake_image_number present, -1 and -2 and -5 gives -6, bit 1 stays set, and the
        // reflective path runs.
        if (i == -8) {
            return EndRideResponseError(message, userLocation!!, retakeNumber)
        }

        // Missing properties fall back to their defaults through the synthetic constructor
        var localConstructor: Constructor<EndRideResponseError>? = constructorRef
        if (localConstructor == null) {
            localConstructor = EndRideResponseError::class.java.getDeclaredConstructor(
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )

            constructorRef = localConstructor

        }
        // The mask tells the synthetic constructor which arguments to replace with declared
        // defaults; the trailing null fills the DefaultConstructorMarker slot.
        return localConstructor.newInstance(message, userLocation, retakeNumber, i, null)
    }

    override fun toJson(writer: JsonWriter, value: EndRideResponseError?) {
        if (value == null) {
            // Null objects are rejected; callers that need them wrap the adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.name("user_location_outdated")
        booleanAdapter.toJson(writer, value.isUserLocationOutdated)
        writer.name("retake_image_number")
        integerAdapter.toJson(writer, value.retakeImageNumber)
        writer.endObject()
    }

    override fun toString(): String {
        // A capacity of 42 is exactly the final length: 21 for the prefix, 20 for the type name
        // and 1 for the parenthesis.
        val sb = StringBuilder(42)
        sb.append("GeneratedJsonAdapter(")
        sb.append("EndRideResponseError")
        sb.append(')')
        val string: String = sb.toString()
        return string
    }
}
