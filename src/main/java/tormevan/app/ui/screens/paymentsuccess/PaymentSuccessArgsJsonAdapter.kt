package tormevan.app.ui.screens.paymentsuccess

import fr.c0_2
import gj.b0_2
import gj.o_2
import gj.t_2
import gj.x_2
import ij.b_2
import java.lang.reflect.Constructor

class PaymentSuccessArgsJsonAdapter(
    moshi: b0_2
) : o_2<PaymentSuccessArgs>() {

    /**
     * Index order here must match the when branches in a: message is 0, onDismissPopUpTo is 1.
     */
    private val options: t_2.a_2 = t_2.a_2.a("message", "onDismissPopUpTo")

    /**
     * One nullable String adapter serves both fields, so an explicit JSON null is accepted for
     * either.
     */
    private val stringAdapter: o_2<String?> = moshi.c(String::class.java, c0_2.a, "message")

    @Volatile
    private var constructorRef: Constructor<PaymentSuccessArgs>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaymentSuccessArgs)"

    override fun a(reader: t_2): PaymentSuccessArgs {
        reader.b()
        // Bit i stays set while field i is unread; all bits start set.
        var mask0 = -1
        var message: String? = null
        var onDismissPopUpTo: String? = null

        while (reader.w()) {
            val index = reader.U(options)
            when (index) {
                -1 -> {
                    // Unknown names are skipped with their value rather than failing the parse.
                    reader.X()
                    reader.n0()
                }

                0 -> {
                    message = stringAdapter.a(reader)
                    // Clears bit 0, marking message as read.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    onDismissPopUpTo = stringAdapter.a(reader)
                    // Clears bit 1, marking onDismissPopUpTo as read.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
            }
        }
        reader.k()

        // 0xFFFFFFFC means bits 0 and 1 are both cleared, so every field was read and the plain
        // constructor needs no defaults.
        if (mask0 == 0xFFFFFFFC.toInt()) {
            return PaymentSuccessArgs(
                message = message,
                onDismissPopUpTo = onDismissPopUpTo
            )
        } else {
            // Not every field was read: let the synthetic constructor apply the defaults
            val constructor = this.constructorRef ?: PaymentSuccessArgs::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                b_2.c
            ).also { this.constructorRef = it }
            // The mask tells the synthetic constructor which arguments to replace with their
            // defaults; the trailing null fills its marker parameter.
            val paymentSuccessArgs = constructor.newInstance(
                message,
                onDismissPopUpTo,
                mask0,
                null
            )
            return paymentSuccessArgs
        }
    }

    override fun f(writer: x_2, value: PaymentSuccessArgs?) {
        // Null is rejected here; callers wanting null output must wrap this adapter.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.b()
        // Both keys are always written, with JSON null for absent values.
        writer.z("message")
        stringAdapter.f(writer, value.message)
        writer.z("onDismissPopUpTo")
        stringAdapter.f(writer, value.onDismissPopUpTo)
        writer.s()
    }
}
