package tormevan.app.ui.screens.rentalcancelbooking

import androidx.lifecycle.ViewModel
import storage.DataLoader
import kotlinx.coroutines.flow.MutableStateFlow
import app.data.rider.LocalizationLoader
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import app.rent.repository.RentRepository

/**
 * The loading flag and the injected loaders are held but unused by the code shown here.
 */
class CancelBookingViewModel(
    private val localizationLoader: LocalizationLoader,
    @JvmField val navigator: Navigator,
    private val session: RentRepository,
    private val dataLoader: DataLoader
) : ViewModel() {

    @JvmField val loadingState = MutableStateFlow(false)

    /**
     * Pops the back stack up to and including the cancel-booking route, since the flag is true.
     */
    fun navigateToCancelBooking() {
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("cancelBookingRoute", true))
    }
}
