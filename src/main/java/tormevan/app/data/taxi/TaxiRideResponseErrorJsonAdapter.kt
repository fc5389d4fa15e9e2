/*
 * Converts TaxiRideResponseError to and from a JSON object with optional message_title and message
 * keys, reusing one nullable String adapter for both. fromJson clears mask bit 0 or bit 1 as each
 * key is read. With both keys present (mask -4) it calls the constructor directly; otherwise it
 * calls a cached reflected default-argument constructor with the mask.
 */
package tormevan.app.data.taxi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

/**
 * A `JsonAdapter` for [TaxiRideResponseError] with the following signature:
 * ```
 * @get:Json(name = "message_title") val messageTitle: String? = null,
 * @get:Json(name = "message") val message: String? = null
 * ```
 */
@Suppress("unused")
class TaxiRideResponseErrorJsonAdapter(moshi: Moshi) : JsonAdapter<TaxiRideResponseError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message_title", "message")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "messageTitle",
    )

    @Volatile
    private var cachedConstructor: Constructor<TaxiRideResponseError>? = null

    override fun fromJson(reader: JsonReader): TaxiRideResponseError? {
        var messageTitle: String? = null
        var message: String? = null
        reader.beginObject()
        // For example, {"message":"x"} clears only bit 1, giving -3, so the reflective path runs
        // and messageTitle takes its default of null, the same value an explicit null would give.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys and their values are discarded.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null is stored and still clears the bit, since both properties are
                    // nullable.
                    messageTitle = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        if (mask == -4) {
            return TaxiRideResponseError(
                messageTitle = messageTitle,
                message = message
            )
        } else {
            val localConstructor: Constructor<TaxiRideResponseError>? = cachedConstructor
            val constructor = localConstructor ?: TaxiRideResponseError::class.java.getDeclaredConstructor(String::class.java,
                String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { cachedConstructor = it }
            return constructor.newInstance(
                messageTitle,
                message,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: TaxiRideResponseError?) {
        if (value == null) {
            // Null input is rejected instead of written; use nullSafe() to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("message_title")
        stringAdapter.toJson(writer, value.messageTitle)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("TaxiRideResponseError")
        append(')')
    }
}
