/*
 * Holds the chooser's dependencies as public properties for the screen to read, and turns a close
 * into a Navigator event.
 */
package tormevan.app.ui.screens.gallenex

import androidx.lifecycle.ViewModel
import app.data.rider.LocalizationLoader
import app.data.rider.RiderSettingsCache
import app.preferences2.RiderAppPreferencesRepository
import app.ui.navigation.NavigationEvent
import app.ui.navigation.Navigator

/**
 * Backs the legal documents chooser (galleNexRoute): its texts, and the terms / policy rows that
 * open the settings' links in the web view (gallenex.onTermsClick / onPolicyClick).
 */
class GalleNexViewModel(
    val documentRepository: RiderAppPreferencesRepository,
    val analyticsTracker: LocalizationLoader,
    val navigator: Navigator,
    val localizer: RiderSettingsCache,
) : ViewModel() {

    /** Closing the chooser (dismissed or its close button) takes it off the back stack. */
    fun onDismissRequest() {
        // The true flag is what removes galleNexRoute's own entry as well, not only the entries
        // stacked above it.
        navigator.sendEvent(NavigationEvent.PopBackStackUpTo("galleNexRoute", true))
    }
}
