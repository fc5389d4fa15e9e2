/*
 * Reads and writes LoginResponseError as a JSON object with status, message and
 * clear_phone_token_session keys, any of which may be absent. fromJson clears one bit of mask0 for
 * each key it sees. When all three keys appear, it calls the constructor directly. Otherwise it
 * calls the Kotlin defaults constructor, found once by reflection and kept in constructorRef, so
 * absent properties take their declared defaults. toJson writes all three keys in that order.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginResponseErrorJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponseError>() {
    private val options: JsonReader.Options = JsonReader.Options.of("status", "message",
            "clear_phone_token_session")

    /**
     * Shared by status and message, so both accept JSON null as a value.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter<String?>(String::class.java, emptySet(), "status")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter<Boolean>(Boolean::class.java, emptySet(),
            "clearPhoneTokenSession")

    @Volatile
    private var constructorRef: Constructor<LoginResponseError>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponseError)"

    override fun fromJson(reader: JsonReader): LoginResponseError {
        var status: String? = null
        var message: String? = null
        // This false is only a placeholder: when the key is absent, bit 2 stays set and the
        // constructor's own default is used instead.
        var clearPhoneTokenSession: Boolean = false
        reader.beginObject()
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // status
                    status = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // message
                    message = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // clear_phone_token_session
                    clearPhoneTokenSession = booleanAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("clearPhoneTokenSession",
                            "clear_phone_token_session", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff8 has bits 0 to 2 cleared, meaning every key was present; e.g. {"message":"x"}
        // gives 0xfffffffd, so status becomes null and the flag false through the defaults.
        return if (mask0 == 0xfffffff8.toInt()) {
            LoginResponseError(
                status = status,
                message = message,
                clearPhoneTokenSession = clearPhoneTokenSession
            )
        } else {
            @Suppress("RemoveRedundantQualifierName")
            val localConstructor: Constructor<LoginResponseError> =
                this.constructorRef ?:
                    LoginResponseError::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Boolean::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask passed here tells the constructor which of the three arguments to replace
            // with defaults; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                status,
                message,
                clearPhoneTokenSession,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LoginResponseError?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.message)
        writer.name("clear_phone_token_session")
        booleanAdapter.toJson(writer, value_.clearPhoneTokenSession)
        writer.endObject()
    }
}
