package tormevan.app.ui.screens.rentalcancelbooking

import androidx.lifecycle.ViewModel
import storage.DataLoader
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.rent.repository.RentRepository

/**
 * The cancel-booking dialog's view model: the dialog reads its texts, loader and repository and
 * sends the cancel request itself; the loading flag shows the request running.
 */
class CancelBookingViewModel(
    val localizationLoader: LocalizationLoader,
    @JvmField val navigator: Navigator,
    val session: RentRepository,
    val dataLoader: DataLoader
) : ViewModel() {

    @JvmField val loadingState = MutableStateFlow(false)

    /**
     * Pops the back stack up to and including the cancel-booking route, since the flag is true.
     */
    fun navigateToCancelBooking() {
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("cancelBookingRoute", true))
    }

    /** Closing the dialog (outside tap, back, the close button) leaves the booking as it is. */
    fun onDismissRequest() {
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("cancelBookingRoute", true))
    }
}
