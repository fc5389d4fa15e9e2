/*
 * Renders the expiry notice through OptionItem, with the localized "payment.expired" text as
 * subtitle and the localized OK as selectedIcon.
 */
package paymentexpired

import androidx.compose.runtime.Composable
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import core.data.app.Localization

/**
 * The hosted payment page's expiry dialog (WebPaymentScreen): the provider's page reported the
 * payment session expired; OK or dismissing it ([onRedirectHome]) leaves the page.
 */
@Composable
fun PaymentExpiredDialog(paymentProvider: String, onRedirectHome: () -> Unit, localization: Localization) {
    // onClick and onRemove share onRedirectHome, so the caller cannot tell them apart.
    OptionItem(
        onClick = onRedirectHome,
        subtitle = rememberLocalized(localization, "payment.expired"),
        icon = "\u23f1\ufe0f",
        selectedIcon = rememberLocalized(localization, "alert.ok"),
        onRemove = onRedirectHome,
    )
}
