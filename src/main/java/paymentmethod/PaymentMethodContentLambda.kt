@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package paymentmethod

import androidx.compose.runtime.Composer
import androidx.compose.runtime.invokeComposable
import tormevan.app.ui.screens.paymentmethod.PaymentMethodScreen

/**
 * Renders the payment methods screen with its default view model.
 */
object PaymentMethodContentLambda : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any {
        // The screen takes its default view model.
        invokeComposable(composer as Composer) { PaymentMethodScreen() }
        return Unit
    }
}
