/*
 * Renders the payment error through OptionItem: a fixed icon string, the localized error text as
 * subtitle and the localized OK as selectedIcon.
 */
package paymenterror

import androidx.compose.runtime.Composable
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import core.data.app.Localization

/**
 * The hosted payment page's error dialog (WebPaymentScreen): the provider's page reported a
 * failed payment; OK or dismissing it ([onRedirectHome]) leaves the page. Its texts are the
 * payment error dialog's ("payment.error", "alert.ok").
 */
@Composable
fun PaymentErrorDialog(paymentProvider: String, onRedirectHome: () -> Unit, localization: Localization) {
    // One lambda serves both onClick and onRemove, so a tap and a removal end the same way.
    OptionItem(
        onClick = onRedirectHome,
        subtitle = rememberLocalized(localization, "payment.error"),
        icon = "\u26a0\ufe0f",
        selectedIcon = rememberLocalized(localization, "alert.ok"),
        onRemove = onRedirectHome,
    )
}
