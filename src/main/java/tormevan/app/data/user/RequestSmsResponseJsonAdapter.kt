/*
 * Converts RequestSmsResponse to and from a JSON object with four keys, including the unrenamed
 * "millisSinceBootTimestamp". fromJson clears one mask bit per key seen; with all four present it
 * calls the plain constructor, otherwise a cached reflective constructor that applies the default
 * for each key whose bit is still set. toJson writes all four keys, so an object written and read
 * back keeps its original timestamp instead of getting a new one.
 */
package tormevan.app.data.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class RequestSmsResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RequestSmsResponse>() {


    private val options: JsonReader.Options = JsonReader.Options.of(
        "left_seconds",
        "phone_token",
        "phone",
        "millisSinceBootTimestamp"
    )


    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(),
        "leftSeconds"
    )


    /**
     * This one String adapter serves both phone_token and phone, for reading and for writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "phoneToken"
    )


    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java, emptySet(),
        "millisSinceBootTimestamp"
    )


    @Volatile
    private var constructorRef: Constructor<RequestSmsResponse>? = null

    override fun fromJson(reader: JsonReader): RequestSmsResponse {
        // leftSeconds and millisSinceBootTimestamp start at 0 only as placeholders; when their
        // bits stay set the constructor ignores them and applies the declared defaults.
        var leftSeconds: Int? = 0
        var phoneToken: String? = null
        var phone: String? = null
        var millisSinceBootTimestamp: Long? = 0
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    leftSeconds = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "leftSeconds", "left_seconds", reader
                        )
                    // Bits 0 to 3 follow the order of options: bit values 1, 2, 4 and 8 are
                    // cleared for the four keys in turn.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    phoneToken = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }

                3 -> {
                    // Unlike the two strings, an explicit null for either number is rejected
                    // rather than defaulted.
                    millisSinceBootTimestamp = longAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("millisSinceBootTimestamp",
                                "millisSinceBootTimestamp", reader)
                    mask = mask and 0xfffffff7.toInt()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 has all four low bits cleared. For {"left_seconds":60,"phone_token":"t"} the
        // mask ends as 0xfffffffc, so the else branch leaves phone null and stamps
        // millisSinceBootTimestamp with the current time since boot.
        return if (mask == 0xfffffff0.toInt()) {
            RequestSmsResponse(
                leftSeconds =
                    leftSeconds!!,
                phoneToken =
                    phoneToken,
                phone =
                    phone, millisSinceBootTimestamp =
                millisSinceBootTimestamp!!
            )
        } else {
            // Missing properties get their defaults through the synthetic constructor
            val localConstructor: Constructor<RequestSmsResponse> =
                this.constructorRef ?: RequestSmsResponse::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType, String::class.java, String::class.java,
                    Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask goes in as the bit field of defaults, and the trailing null fills the
            // marker parameter.
            localConstructor.newInstance(
                leftSeconds,
                phoneToken,
                phone,
                millisSinceBootTimestamp,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: RequestSmsResponse?) {
        value_ ?: throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )
        writer.beginObject()
        writer.name("left_seconds")
        intAdapter.toJson(writer, value_.leftSeconds)
        writer.name("phone_token")
        stringAdapter.toJson(writer, value_.phoneToken)
        writer.name("phone")
        stringAdapter.toJson(writer, value_.phone)
        writer.name("millisSinceBootTimestamp")
        longAdapter.toJson(writer, value_.millisSinceBootTimestamp)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(40) {
            append("GeneratedJsonAdapter(").append("RequestSmsResponse")
            append(')')
        }
}
