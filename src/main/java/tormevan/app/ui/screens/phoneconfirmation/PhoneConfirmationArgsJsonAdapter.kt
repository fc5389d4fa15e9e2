package tormevan.app.ui.screens.phoneconfirmation

import fr.c0_2
import gj.b0_2
import gj.o_2
import gj.t_2
import gj.x_2
import ij.b_2

class PhoneConfirmationArgsJsonAdapter(
    moshi: b0_2
) : o_2<PhoneConfirmationArgs>() {

    /**
     * Index order here must match the when branches in a, from isLoginFlow at 0 to phoneNumber at
     * 4.
     */
    private val options: t_2.a_2 = t_2.a_2.a(
        "isLoginFlow", "nextSmsCodeResendMillisInFuture", "tokenForPhoneVerification",
        "countryCallingCode", "phoneNumber"
    )

    private val booleanAdapter: o_2<Boolean> = moshi.c(Boolean::class.java, c0_2.a, "isLoginFlow")

    /**
     * The primitive long type is requested here because the field is a non-null Long.
     */
    private val longAdapter: o_2<Long> = moshi.c(
        Long::class.javaPrimitiveType!!,
        c0_2.a,
        "nextSmsCodeResendMillisInFuture"
    )

    /**
     * One String adapter serves all three string fields.
     */
    private val stringAdapter: o_2<String> =
        moshi.c(String::class.java, c0_2.a, "tokenForPhoneVerification")

    override fun toString(): String = "GeneratedJsonAdapter(PhoneConfirmationArgs)"

    override fun a(reader: t_2): PhoneConfirmationArgs {
        reader.b()

        // These stay null until their key is seen, which is how a missing field is detected after
        // the loop.
        var isLoginFlow: Boolean? = null
        var nextSmsCodeResendMillisInFuture: Long? = null
        var tokenForPhoneVerification: String? = null
        var countryCallingCode: String? = null
        var phoneNumber: String? = null

        while (reader.w()) {
            when (reader.U(options)) {
                -1 -> {
                    reader.X()
                    reader.n0()
                }

                // An explicit JSON null is rejected here, at the point it is read.
                0 -> isLoginFlow = booleanAdapter.a(reader) ?: throw b_2.j(
                    "isLoginFlow", "isLoginFlow", reader
                )

                1 -> nextSmsCodeResendMillisInFuture = longAdapter.a(reader) ?: throw b_2.j(
                    "nextSmsCodeResendMillisInFuture", "nextSmsCodeResendMillisInFuture", reader
                )

                2 -> tokenForPhoneVerification = stringAdapter.a(reader) ?: throw b_2.j(
                    "tokenForPhoneVerification", "tokenForPhoneVerification", reader
                )

                3 -> countryCallingCode = stringAdapter.a(reader) ?: throw b_2.j(
                    "countryCallingCode", "countryCallingCode", reader
                )

                4 -> phoneNumber = stringAdapter.a(reader) ?: throw b_2.j(
                    "phoneNumber", "phoneNumber", reader
                )
            }
        }
        reader.k()
        // A field still null here never appeared in the JSON, so a missing-field error is thrown
        // for it.
        return PhoneConfirmationArgs(
            isLoginFlow = isLoginFlow ?: throw b_2.e("isLoginFlow", "isLoginFlow", reader),
            nextSmsCodeResendMillisInFuture = nextSmsCodeResendMillisInFuture ?: throw b_2.e(
                "nextSmsCodeResendMillisInFuture", "nextSmsCodeResendMillisInFuture", reader
            ),
            tokenForPhoneVerification = tokenForPhoneVerification ?: throw b_2.e(
                "tokenForPhoneVerification", "tokenForPhoneVerification", reader
            ),
            countryCallingCode = countryCallingCode ?: throw b_2.e(
                "countryCallingCode", "countryCallingCode", reader
            ),
            phoneNumber = phoneNumber ?: throw b_2.e("phoneNumber", "phoneNumber", reader)
        )
    }

    override fun f(writer: x_2, value: PhoneConfirmationArgs?) {
        // Null is rejected here; callers wanting null output must wrap this adapter.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.b()
        writer.z("isLoginFlow")
        booleanAdapter.f(writer, value.isLoginFlow)
        writer.z("nextSmsCodeResendMillisInFuture")
        longAdapter.f(writer, value.nextSmsCodeResendMillisInFuture)
        writer.z("tokenForPhoneVerification")
        stringAdapter.f(writer, value.tokenForPhoneVerification)
        writer.z("countryCallingCode")
        stringAdapter.f(writer, value.countryCallingCode)
        writer.z("phoneNumber")
        stringAdapter.f(writer, value.phoneNumber)
        writer.s()
    }
}
