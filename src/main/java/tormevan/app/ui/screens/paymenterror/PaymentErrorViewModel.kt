package tormevan.app.ui.screens.paymenterror

import androidx.lifecycle.ViewModel
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

/**
 * The payment error dialog: dismissing it and its OK button both close it.
 */
class PaymentErrorViewModel(
    val repository: LocalizationLoader,
    private val navigator: Navigator
) : ViewModel() {
    fun onDismissRequest() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    fun onPositiveButtonClick() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }
}
