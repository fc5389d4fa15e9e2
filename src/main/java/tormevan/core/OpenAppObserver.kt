/*
 * Runs a forced-update check each time its lifecycle owner starts. One preferences snapshot
 * decides whether a session exists, one update answer is fetched, and the mandatory-update route
 * is sent through the navigator when the answer demands it. Each start repeats the whole sequence.
 */
package tormevan.core

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.mandatoryupdate.toRoute
import app.preferences.AppPreferencesRepository
import app.ui.navigation.Navigator
import core.data.app.UpdateChecker
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber
import core.data.app.UpdateInfo
import tormevan.core.ui.screens.mandatoryupdate.MandatoryUpdateDialogArgs

/**
 * Observes the process lifecycle (RiderApplication adds it to ProcessLifecycleOwner): each time the
 * app comes to the foreground with a signed-in user, it runs the open-app call (`POST
 * user/open/app`, the forced-update check) and, when the answer says an update is required, opens
 * the mandatory-update dialog.
 */
class OpenAppObserver(
    private val preferences: AppPreferencesRepository,
    private val updateChecker: UpdateChecker,
    private val navigator: Navigator,
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // Without a session there is no user to open the app for.
            if (preferences.getPreferences().first().accessToken.isEmpty()) return@launch
            try {
                // A new fetcher per check; first() takes its first emission and stops, and a value
                // that is not an UpdateInfo throws into the catch below.
                val update = updateChecker.createFetcher().flow.first() as UpdateInfo
                if (update.updateRequired) {
                    // A null link becomes an empty string in the dialog arguments.
                    navigator.navigate(MandatoryUpdateDialogArgs(update.updateLink.orEmpty()).toRoute())
                }
            } catch (e: Exception) {
                // A failed check leaves the app usable; the next start asks again.
                Timber.e(e)
            }
        }
    }
}
