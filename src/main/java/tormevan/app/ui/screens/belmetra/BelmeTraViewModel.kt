/*
 * Decodes its route argument from the saved state while it is being constructed, shares the stored
 * preferences as a StateFlow that keeps collecting for five seconds after the last collector
 * leaves, and starts a location watch in init. The flag setters and navigation pass straight
 * through to the preferences repository and the Navigator, each write in its own viewModelScope
 * coroutine.
 */
package tormevan.app.ui.screens.belmetra

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.rider.LocalizationLoader
import app.preferences2.AppPreferencesImpl
import app.preferences2.RiderAppPreferencesRepository
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator
import com.squareup.moshi.Moshi
import java.net.URLDecoder
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import location.LocationObserver

/**
 * Backs the "location required" screen (belmeTraRoute/{argumentPlaceholder}), shown when a ride
 * action needs the rider's location: it asks for the location permission (or sends the rider to
 * the app settings once it was denied for good) and resolves the location settings; the screen
 * closes as soon as a location is available.
 */
class BelmeTraViewModel(
    savedStateHandle: SavedStateHandle,
    val preferencesRepository: LocalizationLoader,
    val navigator: Navigator,
    val sessionStore: RiderAppPreferencesRepository,
    val locationObserver: LocationObserver,
) : ViewModel() {

    /** The route argument: URL-encoded Moshi JSON; a missing argument fails construction. */
    val args: BelmeTraArgs = Moshi.Builder().build()
        .adapter(BelmeTraArgs::class.java)
        .fromJson(
            URLDecoder.decode(
                savedStateHandle.get<String>("argumentPlaceholder") ?: throw Throwable("argumentPlaceholder not set"),
                "utf-8",
            )
        ) as BelmeTraArgs

    /** The stored preferences (never-ask-again flags); null until first read. */
    val state: StateFlow<AppPreferencesImpl?> = sessionStore.getPreferences()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Fire-and-forget: the call returns at once and the write is cancelled if the view model is
     * cleared before it finishes.
     */
    fun setNeverAskAgainLocationPermission() {
        viewModelScope.launch { sessionStore.setNeverAskAgainLocationPermission() }
    }

    fun resetNeverAskAgainLocationPermission() {
        viewModelScope.launch { sessionStore.resetNeverAskAgainLocationPermission() }
    }

    /**
     * Property initializers and init blocks run in source order, so args and state already hold
     * values when the location action receives this view model.
     */
    init {
        // The screen closes once a location is available.
        viewModelScope.launch { app.belmetra.ObserveLocationFlowAction(this@BelmeTraViewModel) }
    }

    /**
     * The screen's navigation requests all go through the shared Navigator; this view model keeps
     * no back-stack state of its own.
     */
    fun sendNavigationEvent(event: NavigationEvent) {
        navigator.sendEvent(event)
    }
}
