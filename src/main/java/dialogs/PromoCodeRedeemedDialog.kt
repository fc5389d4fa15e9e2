/*
 * Shows the confirmation through OptionItem, with the text supplied by the caller.
 */
package dialogs

import androidx.compose.runtime.Composable
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import core.data.app.Localization

/**
 * Shown when a promo code was redeemed: the backend's message ([details]) and OK, which (like a
 * dismiss) calls [onDismiss].
 */
@Composable
fun PromoCodeRedeemedDialog(details: String, onDismiss: () -> Unit, localization: Localization) {
    // The OK label goes in selectedIcon; onClick and onRemove both lead to onDismiss.
    OptionItem(
        onClick = onDismiss,
        icon = "🎉",
        title = details,
        selectedIcon = rememberLocalized(localization, "alert.ok"),
        onRemove = onDismiss,
    )
}
