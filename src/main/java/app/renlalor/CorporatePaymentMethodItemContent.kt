/*
 * Renders one corporate payment method with PaymentMethodField, as a function object Compose can
 * call with a Composer and change bits. The localization, method and click callback are passed
 * straight through.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package app.renlalor

import androidx.compose.runtime.Composer
import core.data.app.Localization
import androidx.compose.runtime.invokeComposable
import tormevan.app.data.payment.CorporatePaymentMethod
import tormevan.app.ui.screens.renlalor.PaymentMethodField

class CorporatePaymentMethodItemContent(
    private val stateHolder: Localization,
    private val method: CorporatePaymentMethod,
    private val onClick: () -> Unit,
    private val flags: Int
) :  Function2<Composer?, Int, Unit>{
    override operator fun invoke(composer: Composer?, changed: Int) {
        // Throws if the composer is null.
        invokeComposable(composer!!) { PaymentMethodField(
            localization = stateHolder,
            paymentMethod = method,
            onSelectPaymentMethodClick = onClick,
        ) }
    }
}
