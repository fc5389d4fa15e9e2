/*
 * Renders the success notice through OptionItem, with a fixed icon string and the localized OK as
 * selectedIcon.
 */
package paymentsuccess

import androidx.compose.runtime.Composable
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import core.data.app.Localization

/**
 * The hosted payment page's success dialog (WebPaymentScreen): the provider's page reported the
 * payment made; OK or dismissing it ([onRedirectHome]) delivers the success and leaves the page.
 * Its texts are the payment success dialog's ("payment.success", "alert.ok").
 */
@Composable
fun PaymentSuccessDialog(paymentProvider: String, onRedirectHome: () -> Unit, localization: Localization) {
    // Unlike the error and expiry dialogs, the message goes in title rather than subtitle; a tap
    // and a removal both call onRedirectHome.
    OptionItem(
        onClick = onRedirectHome,
        icon = "\ud83d\ude0e",
        title = rememberLocalized(localization, "payment.success"),
        selectedIcon = rememberLocalized(localization, "alert.ok"),
        onRemove = onRedirectHome,
    )
}
