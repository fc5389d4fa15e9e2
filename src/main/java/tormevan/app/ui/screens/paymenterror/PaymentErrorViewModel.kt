package tormevan.app.ui.screens.paymenterror

import androidx.lifecycle.ViewModel
import app.data.rider.LocalizationLoader
import app.ui.navigation.Navigator

/**
 * Holds only its dependencies; it declares no members of its own.
 */
class PaymentErrorViewModel(
    private val repository: LocalizationLoader,
    private val navigator: Navigator
) : ViewModel()
