/*
 * Reads and writes UpdateUserResponse as a JSON object with one optional "message" key, accepting
 * JSON null for it. fromJson tracks with a one-bit mask whether the key appeared: if so it calls
 * the constructor directly, and if not it looks up, caches and calls the constructor that applies
 * the default. toJson always writes the key.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UpdateUserResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateUserResponse>() {


    private val options: JsonReader.Options = JsonReader.Options.of(
        "message"
    )


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )


    @Volatile
    private var constructorRef: Constructor<UpdateUserResponse>? = null

    override fun fromJson(reader: JsonReader): UpdateUserResponse {
        var message: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // Null is kept as read; the mask still records the key as present.
                    message = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only bit 0 is used: {"message":null} gives 0xfffffffe and takes this branch, while {}
        // leaves -1 and goes through the reflective constructor, which also ends with a null
        // message.
        return if (mask == 0xfffffffe.toInt()) {
            UpdateUserResponse(message = message)
        } else {
            // Missing properties get their defaults through the synthetic constructor
            val localConstructor: Constructor<UpdateUserResponse> =
                this.constructorRef ?: UpdateUserResponse::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The arguments are the value, the mask whose set bit 0 selects the default, and null
            // for the marker.
            localConstructor.newInstance(
                message,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateUserResponse?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("UpdateUserResponse")
            append(')')
        }
}
