package paymentmethod

import p6.n0_2

/**
 * Sets the flag b on the navigation options builder.
 */
object PaymentMethodDismissAction : (Any?) -> Any? {
    override fun invoke(builder: Any?): Any {
        (builder as n0_2).b = true
        return Unit
    }
}
