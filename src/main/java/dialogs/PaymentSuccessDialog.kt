/*
 * Draws the dialog through OptionItem, using the backend message when there is one and a
 * translated default otherwise.
 */
package dialogs

import androidx.compose.runtime.Composable
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import core.data.app.Localization

/**
 * The wallet's "payment done" dialog: the same dialog as the payment success screen
 * (paymentsuccess.PaymentSuccessScreen: 😎, the backend's message or "payment.success", "alert.ok"),
 * shown over the wallet; both the button and a dismiss call [onDismiss].
 */
@Composable
fun PaymentSuccessDialog(localization: Localization, message: String?, onDismiss: () -> Unit) {
    // selectedIcon carries the OK text, not an icon. The fallback translation is looked up only
    // when message is null, and onClick and onRemove both point to onDismiss.
    OptionItem(
        onClick = onDismiss,
        icon = "😎",
        title = message ?: rememberLocalized(localization, "payment.success"),
        selectedIcon = rememberLocalized(localization, "alert.ok"),
        onRemove = onDismiss,
    )
}
