/*
 * Converts PhoneConfirmationArgs to and from a JSON object whose five keys match the property
 * names. While scanning the object, fromJson keeps each value in a nullable local, skips unknown
 * keys and rejects an explicit null at once. After the object closes, any local that is still null
 * means its key was absent, and the read fails. No property has a default, so the constructor is
 * called directly. toJson writes all five keys in declaration order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package tormevan.app.ui.screens.phoneconfirmation

import kotlin.collections.EmptySet
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class PhoneConfirmationArgsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PhoneConfirmationArgs>() {

    /**
     * The order of these names fixes the indices 0 to 4 that fromJson's when uses.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "isLoginFlow", "nextSmsCodeResendMillisInFuture", "tokenForPhoneVerification",
        "countryCallingCode", "phoneNumber"
    )

    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, which matches the non-null
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, EmptySet, "isLoginFlow")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        EmptySet,
        "nextSmsCodeResendMillisInFuture"
    )

    /**
     * One adapter serves all three String properties.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, EmptySet, "tokenForPhoneVerification")

    override fun toString(): String = "GeneratedJsonAdapter(PhoneConfirmationArgs)"

    override fun fromJson(reader: JsonReader): PhoneConfirmationArgs {
        reader.beginObject()

        var isLoginFlow: Boolean? = null
        var nextSmsCodeResendMillisInFuture: Long? = null
        var tokenForPhoneVerification: String? = null
        var countryCallingCode: String? = null
        var phoneNumber: String? = null

        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for this key fails the read and names the key, instead of being
                // treated as absent.
                0 -> isLoginFlow = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "isLoginFlow", "isLoginFlow", reader
                )

                1 -> nextSmsCodeResendMillisInFuture = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "nextSmsCodeResendMillisInFuture", "nextSmsCodeResendMillisInFuture", reader
                )

                2 -> tokenForPhoneVerification = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "tokenForPhoneVerification", "tokenForPhoneVerification", reader
                )

                3 -> countryCallingCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "countryCallingCode", "countryCallingCode", reader
                )

                4 -> phoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "phoneNumber", "phoneNumber", reader
                )
            }
        }
        reader.endObject()
        // The named arguments are checked in the order written, so for {"isLoginFlow":true} the
        // error names nextSmsCodeResendMillisInFuture, the first absent key.
        return PhoneConfirmationArgs(
            isLoginFlow = isLoginFlow ?: throw Util.missingProperty("isLoginFlow", "isLoginFlow", reader),
            nextSmsCodeResendMillisInFuture = nextSmsCodeResendMillisInFuture ?: throw Util.missingProperty(
                "nextSmsCodeResendMillisInFuture", "nextSmsCodeResendMillisInFuture", reader
            ),
            tokenForPhoneVerification = tokenForPhoneVerification ?: throw Util.missingProperty(
                "tokenForPhoneVerification", "tokenForPhoneVerification", reader
            ),
            countryCallingCode = countryCallingCode ?: throw Util.missingProperty(
                "countryCallingCode", "countryCallingCode", reader
            ),
            phoneNumber = phoneNumber ?: throw Util.missingProperty("phoneNumber", "phoneNumber", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PhoneConfirmationArgs?) {
        // A null value has to go through a nullSafe() wrapper; this adapter throws rather than
        // write JSON null for the whole object.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("isLoginFlow")
        booleanAdapter.toJson(writer, value.isLoginFlow)
        writer.name("nextSmsCodeResendMillisInFuture")
        longAdapter.toJson(writer, value.nextSmsCodeResendMillisInFuture)
        writer.name("tokenForPhoneVerification")
        stringAdapter.toJson(writer, value.tokenForPhoneVerification)
        writer.name("countryCallingCode")
        stringAdapter.toJson(writer, value.countryCallingCode)
        writer.name("phoneNumber")
        stringAdapter.toJson(writer, value.phoneNumber)
        writer.endObject()
    }
}
