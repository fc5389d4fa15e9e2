/*
 * Drives the review dialog from a single StateFlow, loading. A positive click sets it, then stores
 * userRatedUs in viewModelScope. A review-info error closes the dialog only after confirmation,
 * and dismissing pops the dialog's route.
 */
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
 * Backs the "rate us on Google Play" dialog (rateRideGooglePlayRoute), offered after a well rated
 * ride to riders who have not rated the app yet. Confirming marks the rider as having rated and
 * lets the dialog launch the Play in-app review flow; without review info (no Play Store) there is
 * nothing to launch and a confirmed dialog simply closes.
 */
class RateRideGooglePlayViewModel(
    val repository: LocalizationLoader,
    val navigator: Navigator,
    val preferencesRepository: RiderAppPreferencesRepository,
) : ViewModel() {

    /**
     * This is false until the rider confirms and is never reset here.
     */
    private val _loading = MutableStateFlow(false)

    /** True once the rider confirmed: the dialog then launches the review flow. */
    val loading: StateFlow<Boolean> = _loading.asStateFlow()

    fun onPositiveButtonClick() {
        // The flag is set before the preference write is launched, so the dialog can react without
        // waiting for storage.
        _loading.value = true
        // Asked once: after confirming, SubmitRateRideCoroutine no longer offers the store rating.
        viewModelScope.launch { preferencesRepository.userRatedUs() }
    }

    fun onRequestReviewInfoError() {
        // Before confirmation, an error is ignored and the dialog stays open.
        if (_loading.value) onDismissRequest()
    }

    fun onDismissRequest() {
        // inclusive = true removes the dialog's own route as well.
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("rateRideGooglePlayRoute", true))
    }
}
