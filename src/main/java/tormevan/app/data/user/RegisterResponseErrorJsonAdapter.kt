/*
 * Converts RegisterResponseError to and from a JSON object with "message" and
 * "clear_phone_token_session". fromJson records which keys it saw in a bit mask; when both
 * appeared it calls the ordinary constructor, otherwise it passes the mask to a reflectively
 * looked-up constructor that fills the unseen fields with their declared defaults. That
 * constructor is kept in constructorRef after the first object built with a missing key. toJson
 * always writes both keys.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RegisterResponseErrorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterResponseError>() {


    private val options: JsonReader.Options = JsonReader.Options.of(
        "message",
        "clear_phone_token_session"
    )


    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )


    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java, emptySet(),
        "clearPhoneTokenSession"
    )


    /**
     * Written without locking; concurrent first lookups may each store a reference, and later
     * calls reuse whichever one they read.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterResponseError>? = null

    override fun fromJson(reader: JsonReader): RegisterResponseError {
        var message: String? = null
        // The false here is only a placeholder; when bit 1 stays set the constructor ignores it
        // and applies the declared default.
        var clearPhoneTokenSession: Boolean? = false
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A JSON null is accepted here because message is nullable.
                    message = stringAdapter.fromJson(reader)
                    // Clears bit 0, turning -1 into 0xfffffffe.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    clearPhoneTokenSession = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull(
                                "clearPhoneTokenSession",
                                "clear_phone_token_session", reader
                            )
                    mask = mask and 0xfffffffd.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 were both cleared. For {"message":"x"} alone the mask ends
        // as 0xfffffffe, bit 1 is still set, and the else branch gives clearPhoneTokenSession its
        // default false.
        return if (mask == 0xfffffffc.toInt()) {
            RegisterResponseError(
                message =
                    message,
                clearPhoneTokenSession =
                    clearPhoneTokenSession!!
            )
        } else {
            // Missing properties get their defaults through the synthetic constructor
            val localConstructor: Constructor<RegisterResponseError> =
                this.constructorRef ?: RegisterResponseError::class.java.getDeclaredConstructor(
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            localConstructor.newInstance(
                message,
                clearPhoneTokenSession,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegisterResponseError?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("message")
        stringAdapter.toJson(writer, value_.message)
        writer.name("clear_phone_token_session")
        booleanAdapter.toJson(writer, value_.clearPhoneTokenSession)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(43) {
            append("GeneratedJsonAdapter(").append("RegisterResponseError")
            append(')')
        }
}
