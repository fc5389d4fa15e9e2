package tormevan.app.ui.screens.rateridegoogleplay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.rider.LocalizationLoader
import app.preferences2.RiderAppPreferencesRepository
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The "rate us on Google Play" dialog shown after a ride rated 4 stars or more. Confirming
 * remembers that the rider rated (the dialog is not offered again) and lets the screen start the
 * Play review flow; dismissing just closes it.
 */
class RateRideGooglePlayViewModel(
    val repository: LocalizationLoader,
    val navigator: Navigator,
    val preferencesRepository: RiderAppPreferencesRepository,
) : ViewModel() {

    private val loadingMutable = MutableStateFlow(false)

    /** True once the rider confirmed; the screen then launches the review flow. */
    val loading: StateFlow<Boolean> = loadingMutable.asStateFlow()

    fun onPositiveButtonClick() {
        viewModelScope.launch {
            preferencesRepository.userRatedUs()
            loadingMutable.value = true
        }
    }

    fun onDismissRequest() {
        navigator.sendEvent(NavigationEvent.NavigateUp)
    }

    /** No review info from Play: there is nothing to launch, so the dialog closes. */
    fun onRequestReviewInfoError() {
        loadingMutable.value = false
        onDismissRequest()
    }
}
