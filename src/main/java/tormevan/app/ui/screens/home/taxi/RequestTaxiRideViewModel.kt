package tormevan.app.ui.screens.home.taxi

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.navigation.Navigator

/**
 * Holds the navigator and a single pending-request flag.
 */
class RequestTaxiRideViewModel(
    val navigator: Navigator
) : ViewModel() {
    /**
     * Null means no request is pending and Unit means one is, so the flow carries presence only,
     * never data.
     */
    val pendingRequest = MutableStateFlow<Unit?>(null)
}
