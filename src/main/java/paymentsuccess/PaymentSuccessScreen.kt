/*
 * Shows the payment success message with an OK action, using text from the view model's
 * localization flow. The flow is collected as state, so both strings are resolved again when the
 * localization changes.
 */
package paymentsuccess

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.components.OptionItem
import app.ui.base.rememberLocalized
import tormevan.app.ui.screens.paymentsuccess.PaymentSuccessViewModel

object PaymentSuccessScreen {
    @Composable
    fun Content(model: PaymentSuccessViewModel = hiltViewModel()) {
        val l10n_state = model.localizationLoader.localization().collectAsState()
        val rememberLocalized_string_payment_success = rememberLocalized(
            l10n_state.value,
            "payment.success"
        )
        val rememberLocalized_string_alert_ok = rememberLocalized(
            l10n_state.value,
            "alert.ok"
        )
        // A message in the navigation args overrides the localized default title. The OK text goes
        // in the selectedIcon slot, and onRemove is bound to the view model's
        // onPositiveButtonClick.
        OptionItem(
            icon = "😎",
            title = (model.args.message ?: rememberLocalized_string_payment_success),
            selectedIcon = rememberLocalized_string_alert_ok,
            onRemove = model::onPositiveButtonClick
        )
    }
}
