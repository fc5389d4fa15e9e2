package paymentmethod

import androidx.compose.runtime.Composer
import tormevan.app.ui.screens.paymentmethod.PaymentMethodItem

/**
 * Renders the payment method item with default arguments.
 */
object PaymentMethodContentLambda : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any {
        // Bit mask 1 selects the default for the null first parameter.
        PaymentMethodItem(null, composer as Composer, 0, 1)
        return Unit
    }
}
