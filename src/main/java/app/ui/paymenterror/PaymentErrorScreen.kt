/*
 * Shows the payment error as one option item whose texts come from the repository's localization
 * stream, and sends its two actions to the view model.
 */
package app.ui.paymenterror

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.base.rememberLocalized
import app.ui.components.OptionItem
import tormevan.app.ui.screens.paymenterror.PaymentErrorViewModel

/**
 * Payment error screen
 * Displays the payment error dialog; dismissing it or confirming it leaves the payment error route
 */
object PaymentErrorScreen
{
    @Composable
    fun showPaymentError(model: PaymentErrorViewModel = hiltViewModel())
    {
        // Collected with lifecycle awareness, so new translations recompose the item only while
        // the screen is at least started.
        val translations = model.repository.localization().collectAsStateWithLifecycle()
        val errorMessage = rememberLocalized(translations.value, "payment.error")
        val okMessage = rememberLocalized(translations.value, "alert.ok")
        
        // The item click goes to onDismissRequest and removal goes to onPositiveButtonClick, and
        // the OK text fills the selected icon slot.
        OptionItem(
            onClick = model::onDismissRequest,
            subtitle = errorMessage,
            icon = "\u26a0\ufe0f",
            selectedIcon = okMessage,
            onRemove = model::onPositiveButtonClick
        )
    }
}
